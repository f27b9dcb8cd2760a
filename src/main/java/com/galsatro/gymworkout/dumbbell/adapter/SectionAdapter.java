/*
 * Lays out exercise guides as a sectioned list, with one header per section and one cell per
 * ExerciseGuide, fed by a map from section index to that section's guides. SectionedAdapter drives
 * the callbacks, and this class supplies the counts, inflates cell_header and cell_item, and gives
 * sections 0 to 2 fixed header titles. It also binds each cell's label, picture, spinner and
 * premium badge. The picture is the drawable whose resource name equals the guide's name, loaded
 * with Glide, and taps on the label or the picture both report the guide, section and position to
 * the PlanClickListener.
 */
package com.galsatro.gymworkout.dumbbell.adapter;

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
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.home.PlanClickListener;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class SectionAdapter extends SectionedAdapter {
    /**
     * Keys are section indices looked up directly by count and bind calls, so every index from 0
     * to size-1 must be present; a missing key yields null and the following call throws.
     */
    private HashMap<Integer, List<ExerciseGuide>> sections = new HashMap<>();
    private Context context;
    /**
     * Called without a null check from both click handlers, so a non-null listener is required.
     */
    private final PlanClickListener listener;

    public SectionAdapter(Context context, HashMap<Integer, List<ExerciseGuide>> sec,
                          PlanClickListener listener) {
        this.context = context;
        sections = sec;
        this.listener = listener;
    }


    @Override
    public int getSectionCount() {
        // The section count is the map's size, which matches the indices only when keys run from 0
        // with no gaps.
        return sections.size();
    }

    @Override
    public int getItemCountForSection(int section) {

        List<ExerciseGuide> itemList = sections.get(section);

        return itemList.size();
    }

    @Override
    public SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SectionItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {

        HeaderViewHolder sectionViewHolder = (HeaderViewHolder) holder;
        String title = "";
        // Any section index above 2 keeps the empty title.
        switch (section) {
            case 0:
                title = "Full Body";
                break;
            case 1:
                title = "Fitness Plan";
                break;
            case 2:
                title = "Gain Muscle";
                break;

        }
        sectionViewHolder.titleView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(SectionItemHolder holder, final int section,
                         final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // position indexes into this section's own list, not the flat adapter position.
        final ExerciseGuide guide = sections.get(section).get(position);
        itemViewHolder.labelView.setText(guide.getDescription());
        // The spinner is shown on bind, and every path below hides it again: empty name, unknown
        // resource, failed load or finished load. A recycled cell's previous picture is cleared
        // first.
        itemViewHolder.progressBar.setVisibility(View.VISIBLE);
        Glide.clear(itemViewHolder.planImage);
        Resources resources = context.getResources();
        String mDrawableName = guide.getName();
        int resID = 0;
        // An empty name means there is nothing to load, so the spinner is hidden at once and the
        // cleared image stays blank.
        if (StringUtils.isEmpty(mDrawableName)){
            itemViewHolder.progressBar.setVisibility(View.GONE);
        } else {
            // getIdentifier returns 0 when the package has no drawable with that name.
            resID = resources.getIdentifier(mDrawableName , "drawable", context.getPackageName());
            LogUtils.logDebug("mDrawableName = "+ mDrawableName + " resID " + resID);
            if (resID != 0)
            {
                // Caches both the source and the transformed image on disk, crops to fill the view
                // and fades the picture in.
                Glide.with(context)
                        .load(resID)
                        .crossFade()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Integer, GlideDrawable>() {

                            // Both callbacks return false, so Glide still handles the target as
                            // usual; they only hide the spinner.
                            @Override
                            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .into(itemViewHolder.planImage);
            }
            else
            {
                itemViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
        // Label and picture trigger the same action, with section and position captured at bind
        // time.
        itemViewHolder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanClick(guide,section, position);
            }
        });

        // The description image is hidden on every bind in this adapter.
        itemViewHolder.descriptionImage.setVisibility(View.GONE);
        itemViewHolder.planImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlanClick(guide,section, position);
            }
        });

        // The badge is set on every bind in both cases, so a recycled cell never keeps the
        // previous cell's badge.
        if (isFreeItem(position, section)){
            itemViewHolder.premiumBadge.setVisibility(View.GONE);
        }else {
            itemViewHolder.premiumBadge.setImageResource(R.drawable.premium);
            itemViewHolder.premiumBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first item of section 0 is free; for example, position 0 in section 1 returns false
     * and gets the premium badge.
     */
    public boolean isFreeItem(int position, int section){
        if (position == 0 && section == 0){
            return true;
        }
        return false;
    }

    /**
     * Holds the cell_item views; the cast in onBindItemViewHolder requires holders created by
     * onCreateItemViewHolder.
     */
    public static class ItemViewHolder extends SectionedAdapter.SectionItemHolder {
        TextView labelView;
        ImageView planImage;
        ImageView premiumBadge;
        ProgressBar progressBar;
        ImageView descriptionImage;
        ItemViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label);
            planImage = (ImageView) itemView.findViewById(R.id.imageViewPlan);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            descriptionImage = (ImageView) itemView.findViewById(R.id.imageViewDescription);
            premiumBadge = (ImageView) itemView.findViewById(R.id.imageViewfree);

        }
    }

    /**
     * Header holder whose single label receives the title chosen in onBindSectionHeaderViewHolder.
     */
    public static class HeaderViewHolder extends SectionedAdapter.SectionHeaderHolder {
        TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.label);
        }
    }
}
