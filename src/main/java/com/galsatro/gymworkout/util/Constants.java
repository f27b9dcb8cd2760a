/*
 * Holds the shared key string "FAVOURITE_WORKOUT" as a static field.
 */
package com.galsatro.gymworkout.util;

public class Constants {
    public static String favouriteWorkoutKey = "FAVOURITE_WORKOUT";
}
