/*
 * A lazily created, process-wide singleton holding one Application reference; getInstance is
 * synchronized so concurrent first calls share one instance.
 */
package com.galsatro.gymworkout.app;

import android.app.Application;

public class AppHolder {
    private Application application;
    private static AppHolder instance;

    private AppHolder() {

    }

    public synchronized static AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
