/*
 * Records that the app crashed in the "apprate_prefs" file, then passes the exception on to the
 * handler it wraps.
 */
package com.galsatro.gymworkout.util;

import android.content.Context;
import android.content.SharedPreferences;

class CrashFlagHandler implements Thread.UncaughtExceptionHandler {

  private Thread.UncaughtExceptionHandler defaultHandler;
  SharedPreferences preferences;

  public CrashFlagHandler(Thread.UncaughtExceptionHandler pDefaultHandler, Context context) {
    this.preferences = context.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
    this.defaultHandler = pDefaultHandler;
  }
   @Override
  public void uncaughtException(Thread t, Throwable e) {
    // commit writes synchronously, so the flag is saved before control passes to the wrapped
    // handler.
    preferences.edit().putBoolean("pref_app_has_crashed", true).commit();
    defaultHandler.uncaughtException(t, e);
  }
}
