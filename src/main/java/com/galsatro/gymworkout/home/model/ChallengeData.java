/*
 * Serializable model pairing a challenge name with the plans listed under it, filled by Gson.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ChallengeData extends BaseModel implements Serializable {
    public String name;
    public List<PlanData> planList;
}
