/*
 * Plain holder of one exercise offered for a user's plan, with its id, name and image name set and
 * read through accessors. Every field starts null, and as a PlanListItem it can sit in one list
 * with plans and tool rows.
 */
package com.galsatro.gymworkout.model;

/**
 * An exercise offered for adding to a day of the user's own plan.
 */
public class WorkoutItem extends PlanListItem {
    private String id;
    private String name;
    private String imageUrl;
    private String imageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
