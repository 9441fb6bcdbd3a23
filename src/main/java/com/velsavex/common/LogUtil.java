/*
 * Joins any number of values into a single debug-level log message.
 */
package com.velsavex.common;

import android.util.Log;

public class LogUtil {
    // The parts, views among them, are joined into one message at debug level.
    public static void debug(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            // append(Object) goes through String.valueOf, so a null part is logged as the text
            // "null".
            message.append(part);
        }
        Log.d(tag, message.toString());
    }
}
