/*
 * Fills a summary screen for one workout plan from intent extras. onCreate reads the duration
 * extra first, then binds the views, then fills them in bindPlan. The plan comes from the planData
 * extra (PlanData) or, when that key is absent, from currentPlan (LevelData). Which of the two was
 * found decides the image, name and day text. Both the exit button and the back key go through
 * runAction before the screen finishes.
 */
package com.galsatro.gymworkout.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseActivity;
import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.model.WorkoutPlan;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.home.model.LevelData;
import com.galsatro.gymworkout.home.model.PlanData;

import java.util.ArrayList;

// Shows a plan's image, name, day, duration and number of exercises
public class TrackerStatsHomeActivity extends BaseActivity {

    private ImageView planImage;
    private TextView nameText, dayText, durationText, muscleText, exercisesText;

    private ArrayList<WorkoutPlan> workoutItems = new ArrayList<>();
    private ArrayList<ExerciseItem> exerciseItems = new ArrayList<ExerciseItem>();
    private ProgressBar progressBar;
    private Button exitButton;


    private String duration;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tracker_stats_home);

        try {

            // Duration is read into a field here, before bindPlan displays it.
            readDuration();

        } catch (Exception e) {

            e.printStackTrace();

            // finish() only requests closing, so onCreate still goes on to bindViews and bindPlan.
            finish();

        }

        // bindViews must run before bindPlan, which writes to every view field.
        bindViews();

        bindPlan();
    }

    private void bindPlan() {

        PlanData planData = null;

        LevelData levelData = null;

        String name = null;

        Resources resources = getResources();

        String assetName = null;

        int imageid = 0;

        Intent intent = getIntent();

        // planData wins whenever its key is present; currentPlan is then ignored even if planData
        // deserializes to null.
        if (intent.hasExtra("planData")) {

            planData = (PlanData) intent.getSerializableExtra("planData");

            if (planData != null) {

                assetName = planData.image;
            }

        } else {

            levelData = (LevelData) intent.getSerializableExtra("currentPlan");

            if (levelData != null) {

                assetName = levelData.getImgSrc();
            }

        }

        // With no asset name the launcher icon is used; otherwise the name is looked up as a
        // drawable in this package.
        if (assetName == null) {

            imageid = R.mipmap.ic_launcher;
        }

        if (assetName != null) {

            // getIdentifier returns 0 when no drawable has that name, which leads to the branch
            // that only hides the spinner.
            imageid = resources.getIdentifier(assetName, "drawable", getPackageName());

        }


        if (imageid != 0) {

            // Both listener callbacks hide the progress bar and return false, so Glide still
            // handles the result on planImage itself.
            Glide.with(TrackerStatsHomeActivity.this)
                    .load(imageid)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Integer, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, Integer model,
                                Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Integer model,
                                Target<GlideDrawable> target, boolean isFromMemoryCache,
                                boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(planImage);

        } else {

            progressBar.setVisibility(View.GONE);
        }

        // The exit button reuses onBackPressed, so it also waits for runAction.
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                onBackPressed();

            }
        });

        // The name comes from planData.name or LevelData.getNameKey(); if neither object exists,
        // nameText keeps its layout text.
        if (planData != null) {

            name = planData.name;

        } else {

            if (levelData != null) {

                name = levelData.getNameKey();

            }

        }

        if (planData != null) {

            nameText.setText(name);

        } else {

            if (levelData != null) {

                nameText.setText(name);

            }

        }

        String day = null;

        if (planData != null) {

            // A day is shown only for PlanData with a "day" string extra, while LevelData always
            // shows "Challenge day".
            if (getIntent().hasExtra("day")) {

                day = getIntent().getStringExtra("day");

                dayText.setText(day);

            }

        } else {

            if (levelData != null) {

                //set for challenge day

                dayText.setText("Challenge day");
            }

        }


        try {

            //set Duration

            // Without a duration extra the field shows Unknown.
            durationText.setText(duration != null ? duration : "Unknown");

        } catch (Exception e) {

            e.printStackTrace();

            durationText.setText("Unknown");
        }

        // numExercises must be sent as a String, since getStringExtra returns null for other types
        // and a null text shows as empty.
        if (getIntent().hasExtra("numExercises")) {

            String exercises = getIntent().getStringExtra("numExercises");

            //set the exercises

            exercisesText.setText(exercises);

        } else {


            exercisesText.setText("Unknown");

        }

        // The muscle field always shows the fixed label "Muscles".
        muscleText.setText("Muscles");

    }


    private void bindViews() {

        planImage = (ImageView) findViewById(R.id.imageViewPlan);

        nameText = (TextView) findViewById(R.id.textViewPlanName);

        dayText = (TextView) findViewById(R.id.textViewPlanDay);

        durationText = (TextView) findViewById(R.id.textViewDuration);

        muscleText = (TextView) findViewById(R.id.textViewMuscleFocussed);

        exercisesText = (TextView) findViewById(R.id.textViewTotalExercises);

        progressBar = (ProgressBar) findViewById(R.id.progressBarImageView);

        exitButton = (Button) findViewById(R.id.buttonExit);

        progressBar.setVisibility(View.VISIBLE);
    }


    private void readDuration() {

        // getExtras() is null when the intent has no extras, which leaves duration null and makes
        // bindPlan show "Unknown".
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            duration = bundle.getString("duration");
        }

    }


    @Override
    public void onBackPressed() {

        // Back does not finish at once; exitScreen closes the screen only after runAction calls
        // onComplete.
        runAction(new ActionCallback() {
            @Override
            public void onComplete() {
                exitScreen();
            }
        });
    }


    private void exitScreen() {

        finish();
    }
}
