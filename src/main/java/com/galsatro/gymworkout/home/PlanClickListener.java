/*
 * Callback through which an adapter reports a tapped plan with its section and position.
 */
package com.galsatro.gymworkout.home;

import com.galsatro.gymworkout.model.BaseModel;

public interface PlanClickListener {
    void onPlanClick(BaseModel planData, int section, int pos);
}
