package org.andengine.util.color;

// Stand-in for AndEngine's ColorUtils (obfuscated org.andengine.util.color.c).
public class c {
    // convertARGBPackedIntToColor
    public static a a(int argb) {
        return new a(((argb >> 16) & 0xff) / 255f, ((argb >> 8) & 0xff) / 255f, (argb & 0xff) / 255f,
                ((argb >>> 24) & 0xff) / 255f);
    }
}
