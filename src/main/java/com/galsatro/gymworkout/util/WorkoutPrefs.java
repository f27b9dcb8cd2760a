/*
 * A lazily created singleton whose methods all use the private "PREF_HOME_WORKOUT" preferences
 * file of whatever Context is passed in, storing integers and an onboarding flag.
 */
package com.galsatro.gymworkout.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WorkoutPrefs  {
    public static WorkoutPrefs instance;
    private static final String PREF_HOME_WORKOUT = "PREF_HOME_WORKOUT";
    private static final String KEY_IS_ONBOARDING = "KEY_IS_ONBOARDING";

    public static WorkoutPrefs getInstance(){
        if(instance == null){
            instance = new WorkoutPrefs();
        }
        return instance;
    }

    private WorkoutPrefs() {
    }

    public int getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_HOME_WORKOUT, Context.MODE_PRIVATE);
        // Keys that were never written read as 0.
        return prefs.getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_HOME_WORKOUT, Context.MODE_PRIVATE);
        // apply saves in the background; the next read sees the in-memory value right away.
        prefs.edit().putInt(key, value).apply();
    }

    public boolean isOnboarding(Context context){
        // Defaults to true, so onboarding counts as pending until setOnboarding stores false.
        return context.getSharedPreferences(PREF_HOME_WORKOUT, Context.MODE_PRIVATE).getBoolean(KEY_IS_ONBOARDING, true);
    }

    public void setOnboarding(Context context, boolean value){
        context.getSharedPreferences(PREF_HOME_WORKOUT, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_ONBOARDING, value).apply();
    }

}
