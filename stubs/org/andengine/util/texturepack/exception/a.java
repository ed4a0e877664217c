package org.andengine.util.texturepack.exception;

// Stand-in for AndEngine's TexturePackParseException (obfuscated org.andengine.util.texturepack.exception.a): checked, as the game catches it.
public class a extends Exception {
    public a(Throwable cause) {
        super(cause);
    }
}
