package com.torvalor.day.cockroach.compat;

import android.os.IBinder;

/**
 * Stand-in for the framework class of the same name.
 */
public class ClientTransaction {
    /**
     * @return the activity token; always null in this stand-in
     */
    public IBinder getActivityToken() {
        // Callers get null here and must handle a missing token rather than dereference it.
        return null;
    }
}
