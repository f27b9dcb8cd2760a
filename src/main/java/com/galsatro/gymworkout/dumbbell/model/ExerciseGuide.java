/*
 * Data holder for one guide cell in SectionAdapter, which uses the name as a drawable resource
 * name and the description as the cell label. The video URL can be set but has no getter.
 */
package com.galsatro.gymworkout.dumbbell.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

public class ExerciseGuide extends BaseModel implements Serializable {
    private int id;
    private String name;
    private String description;
    private String videoUrl;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
