/*
 * Shows a static intermittent fasting screen: onCreate inflates its layout, makes the toolbar the
 * action bar with an up arrow, gives it a title and passes the ad_linear container to the
 * inherited showAdBanner.
 */
package com.galsatro.gymworkout.nutrition.calories;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class PrehranaProgramiIntermittentFasting extends NutritionBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehrana_programi_intermittent_fasting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is turned on and the built-in title turned off, so the screen's name is
        // written to the toolbar directly below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Intermittent fasting");
        showAdBanner((LinearLayout) findViewById(R.id.ad_linear));
    }
}
