/*
 * Places every adapter row in one pass, then scrolls by shifting all the views. Between passes it
 * keeps the content height and the current offset. A header closes the current row and fills a row
 * alone; items share rows of spanCount equal cells.
 */
package com.galsatro.gymworkout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the rows of a {@link SectionedAdapter} from the top down: a header takes the full width,
 * items fill rows of spanCount columns. Every row is laid out at once and the list scrolls
 * vertically.
 */
public class StickyHeaderGridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;
    private int headerShadowSize;
    private int scrollOffset;
    private int contentHeight;

    public StickyHeaderGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Headers are raised by this many pixels, which casts their shadow.
     */
    public void setHeaderShadowSize(int size) {
        headerShadowSize = size;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views go to scrap first, so each layout pass builds the list afresh from the
        // recycler.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int column = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            boolean header = getItemViewType(view) == SectionedAdapter.TYPE_HEADER;
            // A header, or an item after a full row, starts a new row.
            if (header || column == spanCount) {
                top += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            int cellWidth = header ? width : width / spanCount;
            // The width used is the full width minus the cell, so a child with the default
            // MATCH_PARENT fills its cell. Example: with spanCount 2 and 1000 px, an item is
            // measured in 500 px, and the second item of a row sits at left 500.
            measureChildWithMargins(view, width - cellWidth, 0);
            int left = getPaddingLeft() + column * cellWidth;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            view.setElevation(header ? headerShadowSize : 0);
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view));
            // After a header the column is set to spanCount, so the next item starts a new row
            // below it.
            column = header ? spanCount : column + 1;
        }
        contentHeight = top + rowHeight + getPaddingBottom();
        // Keeps the old offset in range after the content changes. When the content is shorter
        // than the view, the upper bound is negative and the offset becomes 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps dy so that the offset stays between 0 and contentHeight - getHeight(). Example:
        // at offset 400, with 1500 px of content in a 1000 px view, a dy of 300 scrolls only 100.
        // The smaller value returned tells RecyclerView that the edge was reached.
        int scrolled = Math.max(-scrollOffset, Math.min(dy, contentHeight - getHeight() - scrollOffset));
        scrollOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
