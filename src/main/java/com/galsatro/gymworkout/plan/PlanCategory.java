/*
 * Pairs a section name, fixed at construction, with its plans. The items list is null until
 * setItems runs, and getItems returns that same list object rather than a copy.
 */
package com.galsatro.gymworkout.plan;

import com.galsatro.gymworkout.model.WorkoutPlan;

import java.util.List;

/**
 * A named group of workout plans, shown as one section of the plan list.
 */
public class PlanCategory {
    private String name;
    private List<WorkoutPlan> items;

    public PlanCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<WorkoutPlan> getItems() {
        return items;
    }

    public void setItems(List<WorkoutPlan> items) {
        this.items = items;
    }
}
