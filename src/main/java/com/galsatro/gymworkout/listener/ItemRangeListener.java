package com.galsatro.gymworkout.listener;

import com.galsatro.gymworkout.model.BaseModel;

public interface ItemRangeListener {
    /**
     * Receives the tapped item with its section and its position within the section.
     */
    void onItemClick(BaseModel item, int section, int position);

}
