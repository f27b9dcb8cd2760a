/*
 * Application subclass whose only startup work is one AppContext.init call, passing itself.
 */
package com.galsatro.gymworkout.app;

import android.app.Application;

/**
 * Makes the Application reachable through AppContext before any screen starts.
 */
public class WorkoutApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
