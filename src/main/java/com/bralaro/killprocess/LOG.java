/*
 * Forwards debug and info messages to android.util.Log, keeping the caller's tag unchanged.
 */
package com.bralaro.killprocess;

import android.util.Log;

/**
 * Logging for the anti-cheat scan.
 */
public class LOG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
