package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's PList (obfuscated ...plist.domain.h): holds the root element.
public class h {
    private final j root;

    public h(j root) {
        this.root = root;
    }

    // getRootElement
    public j a() {
        return root;
    }
}
