/*
 * Builds and posts the reminder notification each time the alarm broadcast arrives. It first makes
 * sure the channel exists, then wraps the splash Intent in an immutable PendingIntent. It posts
 * under the fixed id 1, so a new day's reminder replaces one still showing, and auto-cancel clears
 * it once tapped.
 */
package com.galsatro.gymworkout.remind.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.SplashActivity;

/**
 * Fired by the daily reminder alarm: posts a notification that opens the app through the splash,
 * marked with the "isNotify" extra the splash reads.
 */
public class ReminderReceiver extends BroadcastReceiver {

    private static final String CHANNEL = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on. Creating one with an id that already exists does
        // not make a duplicate, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Workout reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The extra is the string "1", not a boolean, so the reader must use getStringExtra.
        Intent open = new Intent(context, SplashActivity.class).putExtra("isNotify", "1");
        PendingIntent content = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Workout reminder")
                .setContentText("Time for today's workout")
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
