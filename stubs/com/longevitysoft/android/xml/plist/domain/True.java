package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's True (the game never names it).
public class True extends j {
}
