/*
 * Shows one exercise passed as a parcel and keeps its favourite state in FavouriteDbHelper. The
 * check box starts from what the database holds for the exercise's id. Each click writes the new
 * state straight back: it inserts the whole exercise, or deletes it by id.
 */
package com.galsatro.gymworkout.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseActivity;
import com.galsatro.gymworkout.database.FavouriteDbHelper;
import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.util.ResourceResolver;

/**
 * One exercise, received under "WORKOUT_OBJECT": name, body part, description and image, and a
 * check box that adds it to or removes it from the favourites.
 */
public class WorkoutDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_detail);
        final ExerciseItem exercise = getIntent().getParcelableExtra("WORKOUT_OBJECT");
        final FavouriteDbHelper favourites = FavouriteDbHelper.getInstance(this);

        ((TextView) findViewById(R.id.textViewWorkoutName)).setText(exercise.getName());
        ((TextView) findViewById(R.id.textViewBodyPartName)).setText(exercise.getBodyPart());
        ((TextView) findViewById(R.id.textViewDescription)).setText(exercise.getDescription());
        ((ImageView) findViewById(R.id.imageViewWorkout)).setImageResource(
                ResourceResolver.getInstance().getImageResId(exercise.getImageName(), this));

        final CheckBox favourite = findViewById(R.id.checkBoxFavourite);
        favourite.setChecked(favourites.isFavourite(exercise.getId()));
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // gives the state the user just chose.
                if (favourite.isChecked()) {
                    favourites.insertWorkout(exercise);
                } else {
                    favourites.deleteWorkout(exercise.getId());
                }
            }
        });
    }
}
