/*
 * Binds a shared list of favourite exercise items into RecyclerView rows showing name, body part
 * and a picture looked up as a drawable by the item's image name and loaded through Glide. A row
 * click passes the item and its bound position to the ItemClickListener. The delete icon removes
 * the item's record through FavouriteDbHelper, removes it from the same list and redraws every
 * row. getItemCount also tells the host fragment to show or hide its empty view, so each count
 * query, including the one after a delete, keeps that view in step with the list.
 */
package com.galsatro.gymworkout.adapter;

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
import com.galsatro.gymworkout.database.FavouriteDbHelper;
import com.galsatro.gymworkout.fragment.FavouriteFragment;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.ExerciseItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ExerciseItem} and makes a call to the
 * specified {@link com.galsatro.gymworkout.listener.ItemClickListener}.
 */
public class FavouriteWorkoutAdapter extends RecyclerView.Adapter<FavouriteWorkoutAdapter.FavouriteWorkoutViewHolder> {

    /**
     * Held by reference, so the caller's list and this adapter's are the same object, and deletes
     * here change the caller's list too.
     */
    private final List<ExerciseItem> favourites;
    private final ItemClickListener listener;
    /**
     * May be null, which only getItemCount tolerates.
     */
    private FavouriteFragment host;

    /**
     * onBindViewHolder calls host.getContext() without a null check, so binding needs a host. Only
     * getItemCount allows a null host.
     */
    public FavouriteWorkoutAdapter(FavouriteFragment host, List<ExerciseItem> items, ItemClickListener listener) {
        favourites = items;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public FavouriteWorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new FavouriteWorkoutViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favourite_workout_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final FavouriteWorkoutViewHolder holder, final int position) {
        // position comes from RecyclerView and is below getItemCount, so it indexes favourites
        // directly.
        final ExerciseItem item = favourites.get(position);
        item.getDescription();
        String name = item.getName();
        String bodyPart = item.getBodyPart();

        holder.nameText.setText(name);
        holder.bodyPartText.setText(bodyPart);
        // Set on every bind, so every favourite row offers deletion whatever state a recycled row
        // was in.
        holder.deleteButton.setVisibility(View.VISIBLE);
        Resources resources = host.getContext().getResources();
        String imageName = item.getImageName();

        // A result of 0 means no drawable has that name. In that case the bar is hidden, no load
        // starts and a recycled row's previous picture is cleared.
        int imageResource = resources.getIdentifier(imageName, "drawable",
                host.getContext().getPackageName());

        if (imageResource != 0) {
            // The image is loaded by resource id; DiskCacheStrategy.ALL caches both the source and
            // the center-cropped result, and crossFade fades the picture in.
            Glide.with(host.getContext()).load(imageResource).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Integer, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Integer resourceId, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves Glide to handle the failure on the target as
                            // usual; the callback only stops the bar.
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Integer resourceId, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the ImageView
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

        // position is captured at bind time; the full refresh after a delete rebinds every row, so
        // each listener gets its row's new position.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(item, position);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database is updated before the list, so the record goes even if the later
                // list update were to fail.
                FavouriteDbHelper dbHelper = FavouriteDbHelper.getInstance(host.getContext());

                dbHelper.deleteWorkout(item.getId());

                // Removes by the captured index. With three items, deleting at position 1 leaves
                // two, which the refresh rebinds at positions 0 and 1.
                favourites.remove(position);

                // A full refresh rebinds every row, renewing captured positions, and queries
                // getItemCount, which shows the host's empty view once the last favourite is gone.
                FavouriteWorkoutAdapter.this.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // The empty-view toggle runs on every count query, so it follows each change RecyclerView
        // is told about.
        if (host != null) {
            if (favourites.size() > 0) {
                host.hideEmptyView();
            } else {
                host.showEmptyView();
            }
        }
        return favourites.size();
    }

    /**
     * Finds each child view once per inflated row, so binding only sets values and listeners.
     */
    class FavouriteWorkoutViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView bodyPartText;
        public final ImageView imageView;
        public final ImageView deleteButton;
        private final ProgressBar progressBar;
        final View rowView;

        FavouriteWorkoutViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            nameText = rowView.findViewById(R.id.textViewWorkoutName);
            bodyPartText = rowView.findViewById(R.id.textViewBodyPartName);
            imageView = rowView.findViewById(R.id.imageViewWorkout);
            progressBar = rowView.findViewById(R.id.progressBar);
            deleteButton = rowView.findViewById(R.id.imageViewDelete);
        }

        @Override
        public String toString() {
            // Appends the row's shown name to the default text to tell holders apart in logs.
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }
}
