/*
 * Looks drawables up by name at run time through Resources.getIdentifier in the app's own package,
 * using one shared instance. getImageResId only forwards, so an exercise's image name must equal
 * its drawable's resource name.
 */
package com.galsatro.gymworkout.util;

import android.content.Context;

/**
 * Finds the app's bundled drawables by their file names.
 */
public class ResourceResolver {

    private static final ResourceResolver instance = new ResourceResolver();

    public static ResourceResolver getInstance() {
        return instance;
    }

    /**
     * The drawable id for the name, or 0 when no drawable has that name.
     */
    public int getResourceId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The image of an exercise, named like its drawable.
     */
    public int getImageResId(String name, Context context) {
        return getResourceId(name, context);
    }
}
