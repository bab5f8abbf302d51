package kh.hyper.utils;

import android.util.Log;

/** Stand-in for the publisher SDK's log helper. */
public class HL {
    public static void w(String message) {
        Log.w("HL", message);
    }
}
