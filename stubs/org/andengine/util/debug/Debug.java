package org.andengine.util.debug;

// Stand-in for AndEngine's Debug under its real name: logs to logcat.
public class Debug extends a {
    public static void e(String message) {
        android.util.Log.e("AndEngine", message);
    }
}
