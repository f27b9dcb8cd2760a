/*
 * Holds one entry of a set list and formats its target line for ExerciseAdapter's mode 1.
 * getDisplayText shows a reps sequence or an mm:ss duration, depending on whether durationSeconds
 * is positive. Several fields are only set and are never read back in this class.
 */
package com.galsatro.gymworkout.dumbbell.model;

import android.text.TextUtils;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

public class ExerciseSet extends BaseModel implements Serializable {
    private int id;
    private String name;
    private int sortOrder;
    private String description;
    private int minReps;
    private int exerciseId;
    private int durationSeconds;
    private int restSeconds;
    private int repValue;
    private int setCount;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMinReps(int minReps) {
        this.minReps = minReps;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
    }

    public void setRepValue(int repValue){
        this.repValue = repValue;
    }

    public void setSetCount(int setCount){
        this.setCount = setCount;
    }

    public String getDisplayText(){
        // Example: setCount 3 and repValue 12 give "Reps: 12-12-12"; a setCount of 0 or less
        // leaves the builder empty, and an empty string is returned without the prefix.
        if (durationSeconds <= 0){
            StringBuilder reps = new StringBuilder();
            for (int i = 0; i < setCount; i++) {
                reps.append(repValue);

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
     * Example: 125 seconds gives 2 minutes and 5 seconds, shown as "02:05"; minutes from 100 up
     * are printed in full, so 6000 gives "100:00".
     */
    public String formatDuration() {
        int minutes = durationSeconds / 60;
        int seconds = durationSeconds % 60;
        String duration = "";
        if (minutes < 10) {
            duration += "0";
        }
        duration += minutes + ":";
        if (seconds < 10) {
            duration += "0";
        }
        duration += seconds;
        return duration;
    }
}
