/*
 * Serializable, so a whole level, its exercises included, travels as one intent extra from screen
 * to screen.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One level of data_plan.json or one day of a challenge; a rest day has no exercises.
 */
public class LevelData extends BaseModel implements Serializable {
    private String nameKey;
    private String imgSrc;
    private boolean rest;
    private List<Exercise> exercises;

    public String getNameKey() {
        return nameKey;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public boolean isRest() {
        return rest;
    }

    /**
     * ListExerciseActivity checks isRest before it reads this list.
     */
    public List<Exercise> getExercises() {
        return exercises;
    }
}
