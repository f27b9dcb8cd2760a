/*
 * Feeds plan categories into SectionedAdapter, which turns them into a flat run of header rows and
 * item rows. The counts come straight from each category's item list, so neither the categories
 * nor their plans may change without the adapter being told. Item rows show the plan name, always
 * hide the description image, and mark every plan except the free one. Taps go to the
 * ItemRangeListener with the section and the position inside it.
 */
package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.listener.ItemRangeListener;
import com.galsatro.gymworkout.model.WorkoutPlan;
import com.galsatro.gymworkout.plan.PlanCategory;

import java.util.List;

/**
 * Sectioned list of plans: each PlanCategory is a section with its name as the header, and each of
 * its plans is an item row. A tap on a plan reports the plan with its section and position.
 */
public class PlanListAdapter2 extends SectionedAdapter {

    private final List<PlanCategory> categories;
    private final ItemRangeListener listener;

    public PlanListAdapter2(Context context, List<PlanCategory> categories, ItemRangeListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getSectionCount() {
        return categories.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        return categories.get(section).getItems().size();
    }

    @Override
    public SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Called only for TYPE_HEADER rows. The header binding below casts back to
        // HeaderViewHolder, and the item binding casts to ItemViewHolder, so these two factories
        // must keep returning those classes.
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_header, parent, false));
    }

    @Override
    public SectionItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_item, parent, false));
    }

    @Override
    public void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        ((HeaderViewHolder) holder).label.setText(categories.get(section).getName());
    }

    @Override
    public void onBindItemViewHolder(SectionItemHolder holder, final int section, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // position is already the index inside the section, worked out by SectionedAdapter, so it
        // indexes the category's own list.
        final WorkoutPlan plan = categories.get(section).getItems().get(position);
        itemHolder.label.setText(plan.getPlanName());
        itemHolder.descriptionImage.setVisibility(View.GONE);
        // The imageViewfree view is hidden on the free plan and shown on every other, so only row
        // 0 of section 0 lacks it.
        itemHolder.freeImage.setVisibility(isFreeItem(position, section) ? View.GONE : View.VISIBLE);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // section and position are captured when the row is bound. A rebind after the data
                // changes installs a new listener with the new values.
                listener.onItemClick(plan, section, position);
            }
        });
    }

    /**
     * Only the first plan of the first section is free; every other plan needs premium.
     */
    public boolean isFreeItem(int position, int section) {
        return position == 0 && section == 0;
    }

    public static class ItemViewHolder extends SectionItemHolder {
        TextView label;
        ImageView descriptionImage, freeImage;

        ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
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
