/*
 * Keeps a stored reminder time and a repeating alarm in step. The time lives in SharedPreferences
 * under KEY_TIME as minutes since midnight. setReminder writes it and schedules the alarm, turnOff
 * removes both, and showStatus reads it back into the status text and the picker. Both buttons
 * build an equal PendingIntent through alarmIntent, which is what lets turnOff cancel the alarm
 * that setReminder made.
 */
package com.galsatro.gymworkout.remind.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Daily workout reminder. The picked time is stored and a daily alarm is scheduled, whose
 * ReminderReceiver posts the notification. Turning it off cancels the alarm.
 */
public class ReminderActivity extends BaseToolbarActivity {

    static final String PREFS = "reminder";
    /** Minutes after midnight; absent while the reminder is off. */
    static final String KEY_TIME = "time";

    TimePicker timePicker;
    TextView statusText;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Reminder");

        timePicker = findViewById(R.id.reminderTimePicker);
        statusText = findViewById(R.id.textReminderStatus);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        showStatus();
    }

    /**
     * android:onClick of the set button: stores the time and schedules the alarm for its next
     * occurrence, repeating daily.
     */
    public void setReminder(View v) {
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // For example, 07:30 is stored as 7 * 60 + 30 = 450.
        prefs.edit().putInt(KEY_TIME, hour * 60 + minute).apply();

        // Today's date at the picked time, with seconds and milliseconds zeroed so the alarm fires
        // on the minute.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time that has already passed today, or is this very millisecond, moves to tomorrow.
        // Otherwise the first trigger would lie in the past and the alarm would go off at once.
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Setting an alarm with an equal PendingIntent replaces the earlier one, so pressing set
        // again moves the reminder rather than adding a second.
        alarmManager().setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent());
        // From Android 13 on, the receiver's notification needs this runtime permission. The
        // request's answer is not awaited, and the alarm stays scheduled whatever it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        showStatus();
    }

    /**
     * android:onClick of the off button: cancels the alarm and forgets the time.
     */
    public void turnOff(View v) {
        // cancel matches by PendingIntent equality: same receiver class and request code 0.
        alarmManager().cancel(alarmIntent());
        prefs.edit().remove(KEY_TIME).apply();
        showStatus();
    }

    private void showStatus() {
        // -1 marks an absent key, since stored times run from 0 to 1439.
        int time = prefs.getInt(KEY_TIME, -1);
        if (time < 0) {
            statusText.setText("Reminder is off");
        } else {
            // For example, 450 shows as 07:30 (450 / 60 = 7, 450 % 60 = 30); Locale.US keeps the
            // digits ASCII.
            statusText.setText(String.format(Locale.US, "Daily reminder at %02d:%02d", time / 60, time % 60));
            timePicker.setCurrentHour(time / 60);
            timePicker.setCurrentMinute(time % 60);
        }
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent alarmIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, ReminderReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
