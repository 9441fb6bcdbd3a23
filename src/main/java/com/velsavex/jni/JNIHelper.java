/*
 * Gives static access to the one shared SdkConfig and to an activity's current orientation.
 */
package com.velsavex.jni;

import android.app.Activity;

import com.velsavex.configs.SdkConfig;

public class JNIHelper {
    /**
     * Created once when the class loads, so every caller gets the same instance, and a change to
     * adName changes the tag of every later log call that reads it.
     */
    private static final SdkConfig sdkConfig = new SdkConfig();

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    // Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, as the activity is now.
    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
