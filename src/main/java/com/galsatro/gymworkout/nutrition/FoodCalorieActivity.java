/*
 * Shows the food calorie table screen. It sets the layout, installs the toolbar as the action bar
 * with an up arrow and no built-in title, titles the toolbar and fills the ad container. It reacts
 * to no input.
 */
package com.galsatro.gymworkout.nutrition;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;

public class FoodCalorieActivity extends NutritionBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_calorie);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle("Food Calories Table");

        // showAdBanner gets whatever view has id ad_linear, so the layout must contain a
        // LinearLayout with that id.
        LinearLayout lin = (LinearLayout) findViewById(R.id.ad_linear);
        showAdBanner(lin);

    }
}
