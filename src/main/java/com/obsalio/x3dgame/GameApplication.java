/*
 * Holds process-wide state for the app: the list of activities that the exit path finishes, and a
 * Handler on the main looper. The handler is created in onCreate, so getsHandler returns null
 * until the Application itself has been created.
 */
package com.obsalio.x3dgame;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GameApplication extends Application {

    /**
     * Activities that the SDK exit callback finishes before the process ends.
     */
    public static List<Activity> activityList = new ArrayList<>();

    private static Handler sHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A handler on the main thread that outlives any single activity.
     */
    public static Handler getsHandler() {
        return sHandler;
    }
}
