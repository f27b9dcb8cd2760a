/*
 * Serializable record for one exercise. LevelUtils.getAllExercises parses the exercise asset into
 * an array of these.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

public class ExerciseDetail extends BaseModel implements Serializable{
    public int id;
    public String name;
    public int speed;
    public String image;
    public String description;
}
