package com.galsatro.gymworkout.listener;

import com.galsatro.gymworkout.model.BaseModel;

public interface ItemRangeListener {
    /**
     * Receives the item whose range changed, with x and w as passed by the caller.
     */
    void onItemRangeChanged(BaseModel item, int x, int w);

}
