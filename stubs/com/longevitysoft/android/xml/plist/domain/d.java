package com.longevitysoft.android.xml.plist.domain;

import java.util.HashMap;
import java.util.Map;

// Stand-in for android-plist-parser's Dict (obfuscated ...plist.domain.d): key to value.
public class d extends j {
    private final Map<String, j> map = new HashMap<String, j>();

    // getConfigMap
    public Map<String, j> a() {
        return map;
    }
}
