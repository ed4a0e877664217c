package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

// Stand-in for AndEngine's IEntityModifier (obfuscated org.andengine.entity.modifier.p).
public interface p extends i<c> {
    // deepCopy
    p f();
}
