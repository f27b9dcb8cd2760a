/*
 * Maps the flat adapter positions a RecyclerView uses onto section and item indexes. From the
 * subclass it needs only the section count and each section's item count. Each section takes count
 * + 1 positions, the first being its header. getSection and getPositionInSection walk the sections
 * from the start to undo that, and the view type, holder creation and binding all follow their
 * answer.
 */
package com.galsatro.gymworkout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.Adapter} over sections: each section is one header row followed by its item
 * rows, all in one flat list of adapter positions.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getItemCountForSection(int section);

    public abstract SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract SectionItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section);

    public abstract void onBindItemViewHolder(SectionItemHolder holder, int section, int position);

    /**
     * Returns the section an adapter position falls in.
     */
    public int getSection(int adapterPosition) {
        // Steps over whole sections. Example: for counts 2 and 3, position 4 exceeds 2, so 3
        // positions are dropped, leaving 1. That is at most 3, so the answer is section 1. The
        // walk is linear in the section number, and the position must be below getItemCount, or
        // the walk steps past the last section.
        int section = 0;
        while (adapterPosition > getItemCountForSection(section)) {
            adapterPosition -= getItemCountForSection(section) + 1;
            section++;
        }
        return section;
    }

    /**
     * Returns the item index within its section, or -1 for the section's header.
     */
    public int getPositionInSection(int adapterPosition) {
        int section = getSection(adapterPosition);
        for (int i = 0; i < section; i++) {
            adapterPosition -= getItemCountForSection(i) + 1;
        }
        // The minus one is the header. In the same example, position 4 leaves 1 after section 0
        // and gives item 0; position 3 leaves 0 and gives -1.
        return adapterPosition - 1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section adds its header, so counts 2 and 3 give 7 positions. An empty section
            // still has its header row.
            count += getItemCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionInSection(position) == -1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSection(position);
        int positionInSection = getPositionInSection(position);
        if (positionInSection == -1) {
            onBindSectionHeaderViewHolder((SectionHeaderHolder) holder, section);
        } else {
            onBindItemViewHolder((SectionItemHolder) holder, section, positionInSection);
        }
    }

    public static class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public SectionHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SectionItemHolder extends RecyclerView.ViewHolder {
        public SectionItemHolder(View itemView) {
            super(itemView);
        }
    }
}
