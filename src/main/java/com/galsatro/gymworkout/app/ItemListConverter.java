/*
 * Copies lists of WorkoutItem, WorkoutPlan or ToolItem, in order, into new lists typed as their
 * common supertype PlanListItem.
 */
package com.galsatro.gymworkout.app;

import android.content.Context;

import com.galsatro.gymworkout.model.PlanListItem;
import com.galsatro.gymworkout.model.ToolItem;
import com.galsatro.gymworkout.model.WorkoutItem;
import com.galsatro.gymworkout.model.WorkoutPlan;

import java.util.ArrayList;
import java.util.List;

public class ItemListConverter {

    public static List<PlanListItem> toItemList(Context context, List<WorkoutItem> itemList) {
        // Null and empty input both give null rather than an empty list, so callers must
        // null-check the result.
        List<PlanListItem> result = null;
        if (itemList != null && itemList.size() > 0) {
            // A new list is built because a List<WorkoutItem> cannot be passed directly as a
            // List<PlanListItem>.
            result = new ArrayList<>();
            for (WorkoutItem item : itemList) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<PlanListItem> toBaseItemList(Context context, List<WorkoutPlan> planList) {
        // Follows the same null-for-empty rule as toItemList.
        List<PlanListItem> result = null;
        if (planList != null && planList.size() > 0) {
            result = new ArrayList<>();
            for (WorkoutPlan item : planList) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<PlanListItem> toTaskItemList(Context context, List<ToolItem> toolItemList) {
        List<PlanListItem> result = null;
        if (toolItemList != null && toolItemList.size() > 0) {
            result = new ArrayList<>();
            for (ToolItem item : toolItemList) {
                result.add(item);
            }
        }
        return result;
    }
}
