/*
 * Plain data holder for one row of the tools list. As a PlanListItem it can share one list with
 * plans and exercises, and each field is set and read only through its accessor.
 */
package com.galsatro.gymworkout.model;

/**
 * One row of a tools page: its title, its icon as a drawable reference string such as
 * "@drawable/fat", and the type that picks the screen it opens.
 */
public class ToolItem extends PlanListItem {
    /**
     * Chooses which screen the row opens; stays null until setType runs.
     */
    private ToolType type;
    private String title;
    private String description;
    private String icon;

    public ToolType getType() {
        return type;
    }

    public void setType(ToolType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
