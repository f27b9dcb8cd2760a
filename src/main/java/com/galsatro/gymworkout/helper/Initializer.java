/*
 * Hands the application context to AdService with a single static call.
 */
package com.galsatro.gymworkout.helper;

import android.content.Context;

import com.galsatro.gymworkout.stub.AdService;

/**
 * Sets up the ad service once at start.
 */
public class Initializer {

    public static void initialize(Context context) {
        // Passes the application context rather than the given one, which may be an activity.
        AdService.init(context.getApplicationContext());
    }
}
