/*
 * Declares four callbacks, each taking a Message, to finish an activity at a lifecycle stage.
 */
package com.torvalor.day.cockroach.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message msg);
    
    void finishResumeActivity(Message msg);
    
    void finishPauseActivity(Message msg);
    
    void finishStopActivity(Message msg);
}
