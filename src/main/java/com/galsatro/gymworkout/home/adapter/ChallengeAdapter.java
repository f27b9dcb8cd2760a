/*
 * Shows challenges as a sectioned list. Each ChallengeData becomes one section whose header shows
 * its name, and each PlanData in its planList becomes one item row. Binding an item looks up the
 * plan's image name as a drawable resource in the app package and loads it with Glide. A progress
 * spinner stays visible until that load ends, or until it is clear there is nothing to load. Taps
 * on a row's label or image go to the PlanClickListener given at construction. Every row except
 * the first item of the first section carries a premium badge.
 */
package com.galsatro.gymworkout.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.adapter.SectionedAdapter;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.util.StringUtils;
import com.galsatro.gymworkout.home.PlanClickListener;
import com.galsatro.gymworkout.home.model.ChallengeData;
import com.galsatro.gymworkout.home.model.PlanData;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAdapter extends SectionedAdapter {

    /**
     * Holds the list handed to the constructor, not a copy. Section indexes map to positions in
     * this list, and item indexes map to positions in that challenge's planList.
     */
    private List<ChallengeData> challenges = new ArrayList<>();
    private Context context;
    private final PlanClickListener listener;

    public ChallengeAdapter(Context context, List<ChallengeData> challengeDataList, PlanClickListener listener) {
        this.context = context;
        this.challenges = challengeDataList;
        this.listener = listener;
    }

    @Override
    public int getSectionCount() {
        // One section per challenge, so an empty list shows no headers and no rows.
        return challenges.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // Each challenge's plan count sets how many item rows its section holds. A challenge with
        // an empty planList shows only its header.
        return challenges.get(section).planList.size();
    }

    @Override
    public SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header, parent, false);
        final HeaderViewHolder viewHolder = new HeaderViewHolder(view);
        return viewHolder;
    }

    @Override
    public SectionItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_item, parent, false);
        final ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.label.setText(challenges.get(section).name);
    }

    @Override
    public void onBindItemViewHolder(SectionItemHolder holder, final int section, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final PlanData data = challenges.get(section).planList.get(position);
        itemHolder.labelText.setText(data.name);
        // The spinner is made visible at the start of every bind because a recycled row may arrive
        // with it hidden. Each branch below then hides it again, either at once or when Glide
        // reports back.
        itemHolder.progressBar.setVisibility(View.VISIBLE);
        Resources r = context.getResources();
        String mDrawableName = data.image;
        if (StringUtils.isEmpty(mDrawableName)) {
            itemHolder.progressBar.setVisibility(View.GONE);
        } else {
            // getIdentifier returns 0 when the app package has no drawable with this name.
            int resID = r.getIdentifier(mDrawableName, "drawable", context.getPackageName());
            LogUtils.logDebug("mDrawableName = " + mDrawableName + " resID " + resID);
            if (resID != 0) {
                // Both callbacks only hide the spinner. Returning false leaves Glide to place the
                // loaded image, or handle the failure, in planImage as it normally would.
                Glide.with(context).load(resID).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        itemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        itemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(itemHolder.planImage);
            } else {
                // The name did not resolve to a drawable, so nothing is loaded and only the
                // spinner is hidden.
                itemHolder.progressBar.setVisibility(View.GONE);
            }
        }
        // The label and the image report the same plan, section and position. These values are
        // captured at bind time.
        itemHolder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanClick(data, section, position);
            }
        });
        // The description image is always hidden in this list.
        itemHolder.descriptionImage.setVisibility(View.GONE);
        itemHolder.planImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanClick(data, section, position);
            }
        });
        // Only the very first row in the whole list has no badge. For example, section 0 position
        // 0 hides the badge, while section 0 position 1 and section 1 position 0 both show the
        // premium drawable.
        if (isFirstPlan(position, section)) {
            itemHolder.freeImage.setVisibility(View.GONE);
        } else {
            itemHolder.freeImage.setImageResource(R.drawable.premium);
            itemHolder.freeImage.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFirstPlan(int position, int section) {
        // Both indexes must be zero. The first plan of any later section counts as not first.
        return position == 0 && section == 0;
    }

    public static class ItemViewHolder extends SectionItemHolder {

        TextView labelText;
        ImageView planImage, descriptionImage, freeImage;
        ProgressBar progressBar;

        ItemViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label);
            planImage = itemView.findViewById(R.id.imageViewPlan);
            progressBar= itemView.findViewById(R.id.progressBar);
            descriptionImage = itemView.findViewById(R.id.imageViewDescription);
            freeImage = itemView.findViewById(R.id.imageViewfree);
        }
    }

    public static class HeaderViewHolder extends SectionHeaderHolder {

        TextView label;

        HeaderViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }
}
