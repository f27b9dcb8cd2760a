/*
 * A plain serializable holder filled from json, with one static helper that the run screen uses
 * for both its countdown text and its total duration.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.Locale;

/**
 * One exercise of a level or day: imgKey names its drawable and its all_exercise.json entry,
 * duration is in seconds.
 */
public class Exercise extends BaseModel implements Serializable {
    private String nameKey;
    private String imgKey;
    private int duration;

    public String getNameKey() {
        return nameKey;
    }

    public String getImgKey() {
        return imgKey;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationFormatted() {
        return formatSeconds(duration);
    }

    /**
     * Seconds as m:ss, e.g. 90 gives "1:30".
     */
    public static String formatSeconds(int seconds) {
        // Locale.US keeps the digits ASCII whatever the device locale; minutes are not capped, so
        // 3600 gives "60:00".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
