package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's Real (obfuscated ...plist.domain.l).
public class l extends j {
    private final float value;

    public l(float value) {
        this.value = value;
    }

    public float a() {
        return value;
    }
}
