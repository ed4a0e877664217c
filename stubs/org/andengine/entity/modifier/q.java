package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.IModifierListener;

// Stand-in for AndEngine's IEntityModifierListener (obfuscated org.andengine.entity.modifier.q):
// b(modifier, item) = started, a(modifier, item) = finished.
public interface q extends IModifierListener<c> {
}
