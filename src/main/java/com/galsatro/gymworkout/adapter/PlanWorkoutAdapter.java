/*
 * Shows a mixed list of plan items in a RecyclerView, binding only items that are WorkoutPlan
 * (view type 0) with exercise name, sets and reps and a drawable loaded through Glide. Items
 * arrive through setItems, which replaces the list and redraws; until then the count is 0. Plans
 * of type "mine" show a delete icon whose tap goes to PlanWorkoutListActivity.deleteWorkout, and
 * row clicks go to the ItemClickListener. Every view type inflates the same row layout, and rows
 * of other types are left unbound.
 */
package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.PlanWorkoutListActivity;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.PlanListItem;
import com.galsatro.gymworkout.model.WorkoutPlan;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link WorkoutPlan} and makes a call to the
 * specified {@link ItemClickListener}.
 */
public class PlanWorkoutAdapter extends RecyclerView.Adapter<PlanWorkoutAdapter.PlanWorkoutViewHolder> {

    /**
     * Null until setItems is called; getItemCount guards this, and RecyclerView asks for types and
     * bindings only below that count.
     */
    private List<PlanListItem> items;
    private final ItemClickListener listener;
    private Context context;

    /**
     * Takes no list; setItems supplies it.
     */
    public PlanWorkoutAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public PlanWorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every type gets the same row layout.
        return new PlanWorkoutViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.plan_workout_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlanWorkoutViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            // The cast holds because view type 0 is returned only for WorkoutPlan items.
            final WorkoutPlan plan = (WorkoutPlan) items.get(position);

            String exerciseName = plan.getExerciseName();
            String setsAndReps = plan.getSetsAndReps();
            plan.getWeight();

            holder.nameText.setText(exerciseName);
            holder.setsAndRepsText.setText(setsAndReps);

            // A null or any other plan type hides the icon; only "mine" shows it.
            if (plan.getPlanType() != null && plan.getPlanType().equals("mine")) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }

            Resources resources = context.getResources();
            String imageName = plan.getImageName();

            // A null or unmatched image name starts no load, hides the bar straight away and clears
            // a recycled row's previous picture.
            if (imageName != null) {
                int imageResource = resources.getIdentifier(imageName, "drawable",
                        context.getPackageName());

                if (imageResource != 0) {
                    // Loads by resource id with a fade-in and center crop; DiskCacheStrategy.ALL
                    // caches both source and transformed result.
                    Glide.with(context).load(imageResource).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<Integer, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, Integer resourceId, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide still handle the failure on the
                                    // ImageView; the callback only stops the bar.
                                    holder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, Integer resourceId, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Returning false lets Glide set the drawable on the ImageView
                                    // itself.
                                    holder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.imageView);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    Glide.clear(holder.imageView);
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
                Glide.clear(holder.imageView);
            }



            // position is captured at bind; setItems redraws every row, so listeners follow a
            // replaced list.
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(plan, position);
                    }
                }
            });

            // Hidden views take no clicks, so this cast is reached only for "mine" plans, whose
            // context must be a PlanWorkoutListActivity.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PlanWorkoutListActivity)context).deleteWorkout(plan);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setItems, so no binding touches the null list.
        if (items != null) {
            return items.size();
        } else return 0;
    }

    /**
     * Replaces the reference, not a copy, then redraws all rows.
     */
    public void setItems(List<PlanListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a WorkoutPlan is type 1 and skipped by onBindViewHolder.
        if (items.get(position) instanceof WorkoutPlan) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Finds each child view once per inflated row, so binding only sets values and listeners.
     */
    public class PlanWorkoutViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView imageView;
        private final TextView setsAndRepsText;
        private final ImageView deleteButton;
        private final ProgressBar progressBar;

        final View rowView;

        PlanWorkoutViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            nameText = (TextView) rowView.findViewById(R.id.textViewWorkoutName);
            imageView = (ImageView) rowView.findViewById(R.id.imageViewWorkout);
            setsAndRepsText = (TextView) rowView.findViewById(R.id.textViewSetsAndReps);
            deleteButton = rowView.findViewById(R.id.imageViewDelete);
            progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }
}
