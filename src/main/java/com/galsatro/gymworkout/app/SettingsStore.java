/*
 * Reads and writes typed values in the app's default SharedPreferences, reached through
 * AppContext, so AppContext.init must run first. putValue dispatches on the runtime type of the
 * value and getValue on the requested class. The public methods build on these two to keep a plan
 * id counter and two stored database version numbers.
 */
package com.galsatro.gymworkout.app;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Set;

public class SettingsStore {

    /**
     * Strings are trimmed before they are stored; a null value or an unhandled type puts nothing.
     */
    private static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
        if (value instanceof String) {
            editor.putString(key, ((String) value).trim());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        }
        // apply writes in the background, but a later read in the same process already sees the
        // new value in memory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            editor.apply();
    }

    /**
     * Missing keys give "", false, 0 or a null set; an unhandled class returns null.
     */
    @SuppressWarnings("unchecked")
    private static Object getValue(String key, Class<?> expectedClass) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        if (expectedClass.equals(String.class)) {
            return preferences.getString(key, "");
        } else if (expectedClass.equals(Boolean.class)) {
            return preferences.getBoolean(key, false);
        } else if (expectedClass.equals(Integer.class)) {
            return preferences.getInt(key, 0);
        } else if (expectedClass.equals(Float.class)) {
            return preferences.getFloat(key, 0);
        } else if (expectedClass.equals(Long.class)) {
            return preferences.getLong(key, 0);
        } else if (expectedClass.equals(Set.class)) {
            return preferences.getStringSet(key, null);
        }
        return null;
    }

    /**
     * Example: a stored counter of 4 becomes 5 and "1005" is returned; on first use the missing
     * key reads as 0, giving "1001".
     */
    public static String nextPlanId() {
        int planId = (Integer) getValue("KEY_PREF_NEW_PLAN_ID", Integer.class);
        planId++;
        putValue("KEY_PREF_NEW_PLAN_ID", planId);
        return String.valueOf(planId + 1000);
    }

    /**
     * Reads 0 when no version was ever saved.
     */
    public static Integer getDatabaseVersion() {
        return (Integer) getValue("KEY_PREF_DATABASE_FILE_VERSION", Integer.class);
    }

    public static void setDatabaseVersion(int dbVersion) {
        putValue("KEY_PREF_DATABASE_FILE_VERSION", dbVersion);
    }

    public static Integer getDumbbellDatabaseVersion() {
        return (Integer) getValue("KEY_PREF_DUMBBELL_DATABASE_FILE_VERSION", Integer.class);
    }

    public static void setDumbbellDatabaseVersion(int dbVersion) {
        putValue("KEY_PREF_DUMBBELL_DATABASE_FILE_VERSION", dbVersion);
    }
}
