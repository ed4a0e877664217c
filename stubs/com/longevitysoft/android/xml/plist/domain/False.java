package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's False (the game never names it).
public class False extends j {
}
