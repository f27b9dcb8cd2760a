/*
 * Stores the Application in the AppHolder singleton and returns it as a Context; it is null until
 * init runs.
 */
package com.galsatro.gymworkout.app;

import android.app.Application;
import android.content.Context;

public class AppContext {

    public static void init(Application application) {
        AppHolder.getInstance().setApplication(application);
    }

    public static Context getContext() {
        return AppHolder.getInstance().getApplication();
    }

}
