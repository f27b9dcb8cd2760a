/*
 * Looks the exercise up before any layout is inflated, so a missing one closes the screen without
 * drawing it. Otherwise the toolbar, the description text and the image are all filled from that
 * one looked-up row, and the ad banner is shown in the layout's ad container.
 */
package com.galsatro.gymworkout.dumbbell;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.dumbbell.model.Exercise2;
import com.galsatro.gymworkout.util.ResourceResolver;

/**
 * Shows the name, description and image of the dumbbell exercise whose id comes in the extra
 * "ex_id". An id with no exercise closes the screen with a message.
 */
public class DetailDExerciseActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "ex_id" extra defaults to 0, which is passed to getExercise like any other id;
        // a null result is handled just below.
        Exercise2 exercise = DumbbellDatabaseCopier.getInstance(this).getExercise(getIntent().getIntExtra("ex_id", 0));
        if (exercise == null) {
            Toast.makeText(this, "Exercise not found", Toast.LENGTH_SHORT).show();
            // The return is needed because finish() does not stop onCreate; without it the code
            // below would read the null exercise.
            finish();
            return;
        }
        setContentView(R.layout.activity_detail_dexercise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        showAdBanner(findViewById(R.id.ad_linear));
        toolbar.setTitle(exercise.getName());
        ((TextView) findViewById(R.id.txtDescription)).setText(exercise.getDescription());
        // The image column holds a drawable name; 0 means no such drawable, so nothing is loaded.
        int iRes = ResourceResolver.getInstance().getImageResId(exercise.getImageUrl(), this);
        if (iRes != 0) {
            // Glide loads the drawable into the image view off the main thread, tied to this
            // activity's lifecycle.
            Glide.with(this).load(iRes).into((ImageView) findViewById(R.id.imgExercise));
        }
    }
}
