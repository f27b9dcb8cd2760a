/*
 * Names each tools screen. ordinal() and values() follow declaration order, so inserting or moving
 * a constant shifts the ordinal of every later one.
 */
package com.galsatro.gymworkout.model;

/**
 * The screen a tools row opens: nutrition tools first, then utility tools, in list order.
 */
public enum ToolType {
    NUTRI_30DAY_MEAL,
    NUTRI_DIET_PLAN,
    NUTRI_SPECIAL_DIET_PLAN,
    NUTRI_PROTEIN_CAL,
    NUTRI_FOOD_CAL,
    NUTRI_CALORIES_CAL,
    NUTRI_TIPS,
    UTILITY_REMINDER,
    UTILITY_BMI,
    UTILITY_FAT_CAL,
    UTILITY_ORM,
    UTILITY_BMR,
    UTILITY_TDEE,
    UTILITY_FFMI
}
