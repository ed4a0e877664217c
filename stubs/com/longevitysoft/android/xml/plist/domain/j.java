package com.longevitysoft.android.xml.plist.domain;

// Stand-in for android-plist-parser's PListObject (obfuscated ...plist.domain.j): the base of every plist value.
public abstract class j {
}
