/*
 * Serializable entry for one plan in a challenge, holding a display name, an image and a json
 * string.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;

public class PlanData extends BaseModel implements Serializable{
    public String name;
    public String image;
    public String json;
}
