/*
 * A callback that hands over a clicked model item and its list position.
 */
package com.galsatro.gymworkout.listener;

import com.galsatro.gymworkout.model.BaseModel;

public interface ItemClickListener {
    void onItemClick(BaseModel item, int position);

}
