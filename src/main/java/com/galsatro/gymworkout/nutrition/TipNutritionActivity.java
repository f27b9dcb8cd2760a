/*
 * Shows the nutrition tips screen with the same setup as the other nutrition screens. It sets the
 * layout, makes the toolbar the action bar with an up arrow, puts the title on the toolbar and
 * adds an ad banner. It reacts to no input.
 */
package com.galsatro.gymworkout.nutrition;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;

public class TipNutritionActivity extends NutritionBaseActivity {
    private final String tag = TipNutritionActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_nutrition);

        // The toolbar must become the support action bar before getSupportActionBar is queried
        // below.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle("Tips");

        // The layout must provide a LinearLayout with id ad_linear for showAdBanner.
        LinearLayout lin = (LinearLayout) findViewById(R.id.ad_linear);
        showAdBanner(lin);

    }
}
