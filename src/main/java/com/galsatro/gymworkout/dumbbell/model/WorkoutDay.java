/*
 * Data holder for one day of a program; DayAdapter reads it only through isRestDay.
 */
package com.galsatro.gymworkout.dumbbell.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

public class WorkoutDay extends BaseModel implements Serializable {
    private int workoutId;
    private int programId;
    private int day;
    private int restFlag;
    private int dayLevel;

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getProgramId() {
        return programId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setRestFlag(int restFlag) {
        this.restFlag = restFlag;
    }

    public void setDayLevel(int dayLevel) {
        this.dayLevel = dayLevel;
    }

    /**
     * A restFlag of 0 marks a rest day; any other value, including 1, counts as a training day.
     */
    public boolean isRestDay(){
        return restFlag == 0;
    }
}
