package com.galsatro.gymworkout.dumbbell.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

/**
 * Data holder for a tip. Only id, image and name can be read back; body, delaySeconds, count
 * and durationSeconds are stored but have no getters.
 */
public class ExerciseTip extends BaseModel implements Serializable {
    private int id;
    private String image;
    private String name;
    private String body;
    private int delaySeconds;
    private int count;
    private int durationSeconds;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
