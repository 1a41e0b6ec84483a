/*
 * Small static helpers: joining path parts with slashes, matching text against Android's email
 * pattern, and running a task later on the main thread.
 */
package com.sanoapp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

public class Utils {

    /**
     * Separators are not trimmed, so ("a/", "b") gives "a//b".
     */
    public static String mergePaths(String... parts) {
        return TextUtils.join("/", parts);
    }

    public static boolean isValidEmail(CharSequence text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    // Runs the runnable on the main thread after ms milliseconds.
    public static void setTimeout(Runnable runnable, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ms);
    }
}
