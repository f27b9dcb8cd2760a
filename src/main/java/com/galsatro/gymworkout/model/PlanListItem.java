package com.galsatro.gymworkout.model;

/**
 * Common type of the rows that ItemListConverter gathers into one list: workout plans, workout
 * items and tool items.
 */
public class PlanListItem extends BaseModel {
}
