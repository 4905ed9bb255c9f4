/*
 * Writes debug messages to the Android error log under tag_debug.
 */
package com.lenovo.httpsecurity;

import android.util.Log;

class Debug {
    public static final String TAG_DEBUG = "tag_debug";
    public static void outPut(String s)
    {
        Log.e(TAG_DEBUG, s);
    }
}
