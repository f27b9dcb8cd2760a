/*
 * Plain data holder for an exercise with an id, name, description and image URL. Each field is
 * filled through a setter, and every field except the id can be read back.
 */
package com.galsatro.gymworkout.dumbbell.model;

import com.galsatro.gymworkout.model.BaseModel;

public class Exercise2 extends BaseModel {
    private int exerciseId;
    private String name;
    private String description;
    private String imageUrl;

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
