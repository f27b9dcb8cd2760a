/*
 * Supplies rows for an AdapterView from a list of workout items, each showing a name and a
 * picture. The picture source is tried in order: a non-empty image URL loaded by Glide, then a
 * drawable found by the item's image name, then none, which hides the picture and bar. Row views
 * are recycled, with child views cached in a holder stored as the row's tag.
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
import com.galsatro.gymworkout.model.WorkoutItem;
import com.galsatro.gymworkout.util.StringUtils;

import java.util.ArrayList;

public class WorkoutListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, which is kept by
     * reference.
     */
    private ArrayList<WorkoutItem> workouts = new ArrayList<>();

    public WorkoutListAdapter(Context context, ArrayList<WorkoutItem> workouts) {
        this.context = context;
        this.workouts = workouts;
    }

    @Override
    public int getCount() {
        return workouts.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getWorkout, which returns the same item typed as WorkoutItem.
        return getWorkout(position);
    }

    public WorkoutItem getWorkout(int position) {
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
        final WorkoutListViewHolder holder;

        // A null convertView means a fresh row whose lookups are cached in its tag; otherwise the
        // holder is read back from the tag set here earlier.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.create_plan_workout_list_row, parent, false);

            holder = new WorkoutListViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textViewWorkoutName);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewWorkout);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(holder);

        } else {
            holder = (WorkoutListViewHolder) convertView.getTag();
        }

        String name = workouts.get(position).getName();
        // Read first because a non-empty URL takes precedence over the drawable name.
        String imageUrl = workouts.get(position).getImageUrl();


        holder.nameView.setText(name);

        if (!StringUtils.isEmpty(imageUrl)) {
            // The bar is shown before loading, and both callbacks hide it, so it stops on success
            // and on failure alike. A recycled row may have had its image hidden by the no-image
            // branch below, so it is made visible again.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            // Loads the URL string, so the listener's model type is String; this branch has no
            // crossFade.
            Glide.with(context).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.imageView);
        } else {
            // Reached only when the URL is empty as judged by StringUtils.isEmpty; a null image
            // name then hides the picture.
            if (workouts.get(position).getImageName() != null) {
                int imageResource = context.getResources().getIdentifier(workouts.get(position).getImageName(), "drawable", context.getPackageName());

                // Made visible again because a recycled row may have been hidden by the no-image
                // branch.
                holder.imageView.setVisibility(View.VISIBLE);

                if (imageResource != 0) {
                    // Returning false from both callbacks lets Glide still deliver the drawable or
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
                    }).into(holder.imageView);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                    // A recycled row would otherwise keep the previous item's picture.
                    Glide.clear(holder.imageView);
                }
            } else {
                // With neither URL nor image name, the picture area collapses and the row shows
                // only its name.
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Static and plain, holding the three child views cached per inflated row.
     */
    private static class WorkoutListViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;
    }
}
