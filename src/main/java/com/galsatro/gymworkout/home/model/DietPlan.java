/*
 * Wraps the list of diet days that LevelUtils parses from the diet JSON assets.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DietPlan extends BaseModel implements Serializable{
    public List<DietDay> diet;
}
