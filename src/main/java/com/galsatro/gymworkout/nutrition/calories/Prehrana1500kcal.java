/*
 * Shows a static 1500 calories plan screen: onCreate inflates its layout, makes the toolbar the
 * action bar with an up arrow, gives it a title and passes the ad container to the inherited
 * showAdBanner.
 */
package com.galsatro.gymworkout.nutrition.calories;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class Prehrana1500kcal extends NutritionBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehrana1500kcal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The title is written to the toolbar directly because the action bar's own title display
        // was turned off just above.
        toolbar.setTitle("1500 Calories Plan");
        showAdBanner((LinearLayout) findViewById(R.id.ad_linear));

    }
}
