/*
 * Writes debug or error log lines under the tag "TEST_APP", each prefixed with the calling file,
 * line and method.
 */
package com.galsatro.gymworkout.util;

import android.util.Log;

public class LogUtils {
    /**
     * Logs a message prefixed with the caller's file, line and method
     */
    public static void logDebug(String message) {
        StackTraceElement[] stackTraceEl = new Throwable().getStackTrace();

        // Index 0 is this logging method itself, so index 1 is its caller; the message follows the
        // prefix with no space between them.
        String prefix = "[" + stackTraceEl[1].getFileName() + ":" + stackTraceEl[1].getLineNumber() + ":" + stackTraceEl[1].getMethodName() + "()]";

        Log.d("TEST_APP", prefix + message);
    }

    public static void logError(String message) {
        StackTraceElement[] stackTraceEl = new Throwable().getStackTrace();

        String prefix = "[" + stackTraceEl[1].getFileName() + ":" + stackTraceEl[1].getLineNumber() + ":" + stackTraceEl[1].getMethodName() + "()]";

        Log.e("TEST_APP", prefix + message);
    }
}
