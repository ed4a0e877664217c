package org.andengine.util.system;

import android.content.Context;
import android.content.pm.PackageManager;

// Stand-in for AndEngine's SystemUtils (obfuscated org.andengine.util.system.b).
public class b {
    // getPackageVersionName
    public static String c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
