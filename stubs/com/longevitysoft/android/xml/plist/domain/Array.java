package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;
import java.util.List;

// Stand-in for android-plist-parser's Array (the game never names it): the values in order.
public class Array extends j {
    private final List<j> items = new ArrayList<j>();

    public List<j> a() {
        return items;
    }
}
