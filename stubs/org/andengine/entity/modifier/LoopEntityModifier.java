package org.andengine.entity.modifier;

// Stand-in for AndEngine's LoopEntityModifier under its real name: the obfuscated loop (t).
public class LoopEntityModifier extends t implements IEntityModifier {
    public LoopEntityModifier(p modifier) {
        super(modifier);
    }
}
