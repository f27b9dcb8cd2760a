/*
 * Lists workout plans in a RecyclerView with each plan's name and description. A row click passes
 * the plan and its position to the ItemClickListener. The delete icon is shown only when the
 * context is a MyPlanListActivity, and a tap hands the plan to that activity's deletePlan; the
 * adapter leaves its own list unchanged.
 */
package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.MyPlanListActivity;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.WorkoutPlan;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link WorkoutPlan} and makes a call to the
 * specified {@link ItemClickListener}.
 */
public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanListViewHolder> {

    private final List<WorkoutPlan> plans;
    private final ItemClickListener listener;
    /**
     * Its type decides whether rows offer deletion, and it receives delete requests.
     */
    private Context context;

    public PlanListAdapter(Context context, List<WorkoutPlan> items, ItemClickListener listener) {
        plans = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PlanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanListViewHolder holder, final int position) {
        final WorkoutPlan plan = plans.get(position);
        holder.planNameText.setText(plan.getPlanName());
        holder.planDescriptionText.setText(plan.getPlanDescription());

        // Hidden views take no clicks, so the cast in the delete handler only runs when this check
        // has made the icon visible.
        if (context instanceof MyPlanListActivity) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // position is captured at bind time, so the listener reports the position of the last
        // bind.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(plan, position);
                }
            }
        });

        // Deletion is delegated entirely to the activity, which must update the list and notify
        // this adapter.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyPlanListActivity)context).deletePlan(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Finds the name, description and delete views once per inflated row.
     */
    public class PlanListViewHolder extends RecyclerView.ViewHolder {
        private final TextView planNameText;
        private final TextView planDescriptionText;
        private final ImageView deleteButton;
        final View rowView;

        PlanListViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            planNameText = (TextView) rowView.findViewById(R.id.textViewPlanName);
            planDescriptionText = (TextView) rowView.findViewById(R.id.textViewPlanDescription);
            deleteButton = rowView.findViewById(R.id.imageViewDelete);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + planNameText.getText() + "'";
        }
    }
}
