package org.andengine.util.debug;

// Stand-in for AndEngine's Debug (obfuscated org.andengine.util.debug.a): logs to logcat.
public class a {
    public static void g(String message) {
        android.util.Log.d("AndEngine", message);
    }
}
