package org.andengine.util.texturepack;

import java.util.HashMap;

// Stand-in for AndEngine's TexturePackTextureRegionLibrary (obfuscated org.andengine.util.texturepack.k): regions keyed by their src name.
public class k {
    private final HashMap<String, j> sourceMapping = new HashMap<String, j>();

    public HashMap<String, j> b() {
        return sourceMapping;
    }
}
