package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.d;
import com.bumptech.glide.load.resource.a.b_2;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.model.WorkoutItem;
import com.galsatro.gymworkout.util.StringUtils;

import java.util.ArrayList;

/**
 * List adapter for plan-creation rows. Each row shows a workout name, plus an image taken from its
 * URL or, if there is no URL, from a drawable named by its image name.
 */
public class WorkoutListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WorkoutItem> workouts = new ArrayList<>();

    /**
     * The list is kept by reference, not copied. Later changes by the caller show up once the
     * adapter is told the data changed.
     */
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
        return getWorkout(position);
    }

    public WorkoutItem getWorkout(int position) {
        return workouts.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        final WorkoutListViewHolder holder;

        // A row is inflated only when there is no view to recycle. The holder stored as the tag
        // spares the findViewById lookups on reuse.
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
        String imageUrl = workouts.get(position).getImageUrl();


        holder.nameView.setText(name);

        // The URL takes priority. The drawable lookup runs only when the URL is empty.
        if (!StringUtils.isEmpty(imageUrl)) {
            // The bar is shown before loading, and both callbacks hide it, so it stops on success
            // and on failure alike.
            holder.progressBar.setVisibility(View.VISIBLE);

            e_2.b(context).a(imageUrl).a().a(com.bumptech.glide.load.b.b_2.ALL).a(new d<String, b_2>() {
                @Override
                public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).a(holder.imageView);
        } else {
            if (workouts.get(position).getImageName() != null) {
                // getIdentifier returns 0 when no drawable has that name, for example a name that
                // does not match a drawable file name.
                int imageResource = context.getResources().getIdentifier(workouts.get(position).getImageName(), "drawable", context.getPackageName());

                // A recycled row may have had its image hidden by the no-image branch below, so it
                // is made visible again.
                holder.imageView.setVisibility(View.VISIBLE);

                if (imageResource != 0) {
                    e_2.b(context).a(imageResource).c().a().a(com.bumptech.glide.load.b.b_2.ALL).a(new d<Integer, b_2>() {
                        @Override
                        public boolean a(Exception e, Integer resourceId, j<b_2> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean a(b_2 resource, Integer resourceId, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).a(holder.imageView);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                // With neither a URL nor an image name, the row shows only its name.
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private static class WorkoutListViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;
    }
}
