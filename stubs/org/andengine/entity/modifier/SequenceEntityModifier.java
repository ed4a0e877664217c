package org.andengine.entity.modifier;

// Stand-in for AndEngine's SequenceEntityModifier under its real name: the obfuscated sequence (al).
public class SequenceEntityModifier extends al implements IEntityModifier {
    public SequenceEntityModifier(p... modifiers) {
        super(modifiers);
    }
}
