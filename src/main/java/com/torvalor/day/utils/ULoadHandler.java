/*
 * Handler bound to the Looper the caller gives, with two public int codes, 1 and 2.
 */
package com.torvalor.day.utils;

import android.os.Handler;
import android.os.Looper;

public class ULoadHandler extends Handler {
    static public final int CONTINUE_UP = 1;
    static public final int COMPLETE = 2;

    public ULoadHandler(Looper looper) {
        super(looper);
    }
}
