/*
 * Renders a list of image tiles whose rows are LevelData or ExerciseTip, chosen by mode. Each bind
 * resolves the row's image name to a resource id with ResourceResolver and loads it with Glide
 * while a progress spinner shows. Every row but the first shows a free/premium marker image. When
 * the public listener is set, a tap reports the position and the raw item.
 */
package com.galsatro.gymworkout.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.dumbbell.model.ExerciseTip;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.util.ResourceResolver;
import com.galsatro.gymworkout.home.model.LevelData;

import java.util.List;

/**
 * items holds either LevelData or ExerciseTip depending on mode. That is why the constructor
 * takes a raw List and each row is cast at bind time.
 */
public class LevelAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held as given, not copied. Each element must match the current mode, because binding casts
     * it to LevelData in mode 0 and to ExerciseTip otherwise. A mismatch throws
     * ClassCastException.
     */
    List<BaseModel> items;
    int mode = 0;

    public LevelAdapter(Context context, List levels) {
        this.items = levels;
        this.context = context;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old binding until they are
     * bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Read during each bind. Rows bound while it is null get no click handler.
     */
    public OnLevelClickListener listener;

    public interface OnLevelClickListener {
        void onItemClicked(int position, BaseModel item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLevelViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindLevelViewHolder((LevelViewHolder) holder, position);
    }

    public LevelViewHolder createLevelViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false);
        return new LevelViewHolder(view);
    }

    public void bindLevelViewHolder(final LevelViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        int resId = 0;
        // Mode 0 holds level data, any other mode holds dumbbell items
        if (mode == 0) {
            final LevelData data = (LevelData) items.get(position);
            resId = ResourceResolver.getInstance().getResourceId(data.getImgSrc(), context);
        } else {
            final ExerciseTip data = (ExerciseTip) items.get(position);
            resId = ResourceResolver.getInstance().getResourceId(data.getImage(), context);
        }
        // Below Lollipop, the spinner's indeterminate drawable is tinted with the accent color
        // here. From Lollipop on, the spinner is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (null != holder.progressBar.getIndeterminateDrawable()) {
                holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            }
        }
        // A zero id means the name did not resolve, so nothing is loaded, the spinner is hidden
        // and a recycled row's previous picture is cleared.
        if (resId != 0) {
            // The spinner is shown again on every successful lookup because a recycled row may
            // have had it hidden.
            holder.progressBar.setVisibility(View.VISIBLE);
            // Both callbacks only hide the spinner. Returning false lets Glide still place the
            // image, or handle the failure, in levelImage as usual.
            Glide.with(context).load(resId).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Integer, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.levelImage);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            Glide.clear(holder.levelImage);
        }
        // Position 0 hides the marker and every other position shows it. This method sets no image
        // resource, so the drawable comes from the item layout.
        if (isFirstPosition(position)) {
            holder.freeImage.setVisibility(View.GONE);
        } else {
            holder.freeImage.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the element as stored in items, without the cast, so the listener
                    // gets LevelData or ExerciseTip according to mode.
                    listener.onItemClicked(position, items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class LevelViewHolder extends RecyclerView.ViewHolder {

        ImageView levelImage, freeImage;
        View rootView;
        ProgressBar progressBar;

        public LevelViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            levelImage = rootView.findViewById(R.id.mImageBackground);
            freeImage = rootView.findViewById(R.id.imageViewfree);
            progressBar = rootView.findViewById(R.id.progressBar);
        }
    }

    public boolean isFirstPosition(int position) {
        // True only for the first row. For example, position 0 is true and position 1 is false.
        return position == 0;
    }
}
