/*
 * A wrapper only; callers such as ChallengeDetailActivity reach the days through getData.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Root object of data_plan.json and of each challenge days file; data holds the levels or days in
 * file order.
 */
public class Levels extends BaseModel implements Serializable {
    private List<LevelData> data;

    public List<LevelData> getData() {
        return data;
    }
}
