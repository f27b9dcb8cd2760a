/*
 * Describes one exercise in a workout, either timed when durationSeconds is above 0 or counted as
 * sets of equal reps. It derives the values shown and counted from that choice. getRepsText feeds
 * ExerciseAdapter's mode 0. getRepsArray and getTotalSets give one entry per set, or a single
 * entry for timed work, and getRestSeconds falls back to a default when no rest is set.
 */
package com.galsatro.gymworkout.dumbbell.model;

import android.text.TextUtils;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.Arrays;

public class WorkoutExercise extends BaseModel implements Serializable {
    private int workoutId;
    private String name;
    private String description;
    private int level;
    private int setCount;
    private int durationSeconds;
    private int repsPerSet;
    private int restSeconds;
    private int exerciseId;

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExerciseId(int exerciseId){
        this.exerciseId = exerciseId;
    }
    public int getExerciseId(){
        return exerciseId;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
    }

    public void setRepsPerSet(int repsPerSet){
        this.repsPerSet = repsPerSet;
    }

    /**
     * A timed exercise counts as one set whatever setCount holds.
     */
    public int getTotalSets(){
        if (getDurationSeconds() > 0){
            return 1;
        }else {
            return this.setCount;
        }
    }
    public void setSetCount(int setCount){
        this.setCount = setCount;
    }

    public String getRepsText(){
        // Example: setCount 4 and repsPerSet 10 give "Reps: 10-10-10-10", while zero sets give an
        // empty string without the prefix.
        if (durationSeconds <= 0){
            StringBuilder reps = new StringBuilder();
            for (int i = 0; i < setCount; i++) {
                reps.append(repsPerSet);

                if (i != setCount - 1) {
                    reps.append("-");
                }
            }
            if (!TextUtils.isEmpty(reps.toString())){
                return "Reps: " + reps.toString();
            }
            return reps.toString();
        }else {
            return formatDuration();
        }
    }
    /**
     * Reps mode yields setCount copies of repsPerSet, for example {10, 10, 10}. Timed mode yields
     * one element of durationSeconds / 3 by integer division, so 90 gives {30} and 100 gives {33}.
     * A negative setCount makes the array allocation throw.
     */
    public int[] getRepsArray(){
        if (durationSeconds <= 0){
            int[] reps = new int[setCount];
            Arrays.fill(reps, repsPerSet);
            return reps;
        }else {
            return new int[]{durationSeconds / 3};
        }
    }
    /**
     * Example: 75 seconds becomes "01:15", with minutes and seconds each padded to two digits when
     * below 10.
     */
    public String formatDuration(){
        int minutes = durationSeconds / 60;
        int seconds = durationSeconds % 60;
        String sMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String sSeconds = seconds < 10 ? "0" + seconds :  seconds + "";
        return sMinutes + ":" +  sSeconds;
    }

    /**
     * A value of 0 or less, including the unset default, is replaced by 60 seconds.
     */
    public int getRestSeconds() {
        if (restSeconds > 0){
            return restSeconds;
        }
        return 60;
    }
}
