package org.andengine.entity;

// Stand-in for AndEngine's IEntityComparator (obfuscated org.andengine.entity.d): implementors override one of the two.
public interface d extends java.util.Comparator<Object> {
    default int compare(Object a, Object b) {
        return compare((c) a, (c) b);
    }

    default int compare(c a, c b) {
        return compare((Object) a, (Object) b);
    }
}
