package com.galsatro.gymworkout.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onHide or onShow once scrolling in one direction adds up to more than 20 pixels.
 */
public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {

  private boolean controlsVisible = true;
  private int scrollDistance = 0;

  /**
   * Called when controls should be shown due to certain amount scrolled up
   */
  public abstract void onShow();

  /**
   * Called when controls should be hidden due to certain amount scrolled down
   */
  public abstract void onHide();

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Checked before dy is added, so the callback fires on the event after the one that crossed
    // 20.
    if (scrollDistance > 20 && controlsVisible) {
      onHide();
      controlsVisible = false;
      scrollDistance = 0;
    } else if (scrollDistance < -20 && !controlsVisible) {
      onShow();
      controlsVisible = true;
      scrollDistance = 0;
    }

    // Only scrolling against the current state accumulates; reverse scrolling is ignored, not
    // subtracted.
    if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
      scrollDistance += dy;
    }
  }

}
