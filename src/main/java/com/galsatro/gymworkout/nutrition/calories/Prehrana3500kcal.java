/*
 * Shows a static 3500 calories plan screen. onCreate inflates its layout, installs the toolbar as
 * the action bar with an up arrow, gives it a title and hands the ad container to the inherited
 * banner helper.
 */
package com.galsatro.gymworkout.nutrition.calories;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class Prehrana3500kcal extends NutritionBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehrana3500kcal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("3500 Calories Plan");
        // ad_linear is found in the layout inflated above, so this call depends on setContentView
        // having run first.
        showAdBanner((LinearLayout) findViewById(R.id.ad_linear));
    }
}
