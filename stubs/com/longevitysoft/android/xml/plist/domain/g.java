package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's Integer (obfuscated ...plist.domain.g).
public class g extends j {
    private final int value;

    public g(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
