package org.andengine.util.modifier;

// Stand-in for AndEngine's IModifier under its real name: the marker the obfuscated IModifier (util.modifier.i) extends.
public interface IModifier<T> {
}
