package org.andengine.entity.text;

import org.andengine.util.n;

// Stand-in for AndEngine's TextOptions (obfuscated org.andengine.entity.text.c): keeps the alignment.
public class c {
    private final n align;

    public c(n align) {
        this.align = align;
    }
}
