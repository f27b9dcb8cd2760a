/*
 * Shows a static 5000 calories plan screen: onCreate inflates its layout, makes the toolbar the
 * action bar with an up arrow, gives it a title and passes ad_linear to the inherited
 * showAdBanner.
 */
package com.galsatro.gymworkout.nutrition.calories;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class Prehrana5000kcal extends NutritionBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehrana5000kcal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("5000 Calories Plan");
        // This runs after setContentView because the ad container is looked up in the freshly
        // inflated layout.
        showAdBanner((LinearLayout) findViewById(R.id.ad_linear));
    }
}
