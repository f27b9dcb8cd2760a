/*
 * Supplies rows for an AdapterView from a list of exercise items, each showing a name and a
 * picture. getView reuses a recycled row when one is given, keeping its child views in a holder
 * stored as the row's tag. The picture is a drawable found by the item's image name and loaded
 * through Glide; with no image name both picture and bar are hidden.
 */
package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.model.ExerciseItem;

import java.util.ArrayList;

public class LocalWorkoutListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, which is kept by
     * reference.
     */
    private ArrayList<ExerciseItem> workouts = new ArrayList<>();

    public LocalWorkoutListAdapter(Context context, ArrayList<ExerciseItem> workouts) {
        this.context = context;
        this.workouts = workouts;
    }

    @Override
    public int getCount() {
        return workouts.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getWorkout, which returns the same item typed as ExerciseItem.
        return getWorkout(position);
    }

    public ExerciseItem getWorkout(int position) {
        return workouts.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every position reports the same id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        final LocalWorkoutViewHolder holder;

        // A null convertView means a fresh row: inflate it and cache the lookups in a tag.
        // Otherwise the holder stored by the earlier setTag is reused, which assumes the row came
        // from this adapter.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.create_plan_workout_list_row, parent, false);

            holder = new LocalWorkoutViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textViewWorkoutName);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewWorkout);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(holder);

        } else {
            holder = (LocalWorkoutViewHolder) convertView.getTag();
        }

        String name = workouts.get(position).getName();
        workouts.get(position).getDescription();

        holder.nameView.setText(name);

        // A null image name skips the lookup and hides both picture and bar.
        if (workouts.get(position).getImageName() != null) {
            int imageResource = context.getResources().getIdentifier(workouts.get(position).getImageName(), "drawable",
                    context.getPackageName());

            // Made visible again because a recycled row may have been hidden by the null-name
            // branch below.
            holder.imageView.setVisibility(View.VISIBLE);

            if (imageResource != 0) {
                // Returning false from both callbacks lets Glide still deliver the result or
                // failure to the ImageView; they only stop the bar.
                Glide.with(context).load(imageResource).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer resourceId, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer resourceId, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                        .into(holder.imageView);
            } else {
                // No matching drawable, so no load starts, the bar is hidden at once and a
                // recycled row's previous picture is cleared.
                holder.progressBar.setVisibility(View.GONE);
                Glide.clear(holder.imageView);
            }
        } else {
            // Hides the whole picture area instead of clearing it, so the row collapses to its
            // name.
            holder.progressBar.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Static and plain, holding the three child views cached per inflated row.
     */
    private static class LocalWorkoutViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;
    }
}
