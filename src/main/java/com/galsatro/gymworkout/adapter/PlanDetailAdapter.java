/*
 * Shows one RecyclerView row per day of a workout plan: day name, a label with the day's exercise
 * count or "Rest", and a drawable chosen by the lowercase day name. The count comes from
 * DatabaseCopier, through the my-plan query when the plan type is "mine" and the general one
 * otherwise. Row clicks go to the ItemClickListener, except on rows labelled "Rest", which get no
 * click listener.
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
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.WorkoutPlan;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link WorkoutPlan} and makes a call to the
 * specified {@link ItemClickListener}.
 */
public class PlanDetailAdapter extends RecyclerView.Adapter<PlanDetailAdapter.PlanDetailViewHolder> {

    private final List<WorkoutPlan> plans;
    private final ItemClickListener listener;
    /**
     * Used for database access and for resource lookups during binding.
     */
    private Context context;

    public PlanDetailAdapter(Context context, List<WorkoutPlan> items, ItemClickListener listener) {
        plans = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PlanDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanDetailViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_detail_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanDetailViewHolder holder, final int position) {
        final WorkoutPlan plan = plans.get(position);

        String day = plan.getDay();
        String exercise;

        // Calls equals on the plan type, so every plan bound here needs a non-null type.
        if (plan.getPlanType().equals("mine")) {
            exercise = DatabaseCopier.getInstance(context).getMyPlanExerciseCount(plan);
        } else {
            exercise = DatabaseCopier.getInstance(context).getPlanExerciseCount(plan);
        }
        // The count arrives as text. "5" gives "5 exercises"; "0" on a workout day gives "0
        // exercises"; "0" on a non-workout day gives "Rest".
        if (plan.isWorkoutDay() || !exercise.equals("0")) {
            exercise = exercise + " exercises";
        } else {
            exercise = "Rest";
        }

        holder.dayNameText.setText(day);
        holder.exerciseCountText.setText(exercise);

        // A day "Monday" looks up the drawable "monday"; toLowerCase uses the default locale.
        int imageResource = context.getResources().getIdentifier(day.toLowerCase(), "drawable",
                context.getPackageName());

        holder.dayImage.setImageResource(imageResource);

        // Set on every bind before the check below, so a recycled row that was a rest day becomes
        // clickable again.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(plan, position);
                }
            }
        });

        // Rest days are not clickable
        if (holder.exerciseCountText.getText().toString().equals("Rest")) {
            // The check reads the label just set above, so it sees this plan's value and not a
            // recycled row's.
            holder.rowView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Finds the three child views once per inflated row.
     */
    public class PlanDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayNameText;
        private final TextView exerciseCountText;
        private final ImageView dayImage;
        final View rowView;

        PlanDetailViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            dayNameText = (TextView) rowView.findViewById(R.id.textViewDayName);
            exerciseCountText = (TextView) rowView.findViewById(R.id.textViewExerciseCount);
            dayImage = (ImageView) rowView.findViewById(R.id.imageViewDay);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + dayNameText.getText() + "'";
        }
    }
}
