package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's String (obfuscated ...plist.domain.m).
public class m extends j {
    private final String value;

    public m(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
