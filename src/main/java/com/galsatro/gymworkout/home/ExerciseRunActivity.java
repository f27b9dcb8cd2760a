/*
 * One index, current, and one CountdownTimer drive the run. showExercise displays an exercise and
 * starts its countdown. That countdown's onFinish calls showExercise for the next index or, after
 * the last, finishWorkout. The pause button only pauses and resumes the running timer. The shared
 * ExerciseRepository is loaded on first use and supplies the descriptions.
 */
package com.galsatro.gymworkout.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.home.model.Exercise;
import com.galsatro.gymworkout.home.model.ExerciseDetail;
import com.galsatro.gymworkout.home.model.LevelData;
import com.galsatro.gymworkout.home.model.PlanData;
import com.galsatro.gymworkout.util.CountdownTimer;
import com.galsatro.gymworkout.util.ResourceResolver;

import java.util.List;

/**
 * Runs the exercises of one level or challenge day in turn, each counting down its duration, then
 * opens the stats screen. Started by ListExerciseActivity with its extras; a challenge day ("plan",
 * "day") is stored as done at the end.
 */
public class ExerciseRunActivity extends BaseToolbarActivity {

    List<Exercise> exercises;
    int current;
    CountdownTimer timer;
    TextView nameText, timeText, descriptionText;
    ImageView exerciseImage;
    Button pauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_run);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameText = findViewById(R.id.txtRunName);
        timeText = findViewById(R.id.txtRunTime);
        descriptionText = findViewById(R.id.txtRunDescription);
        exerciseImage = findViewById(R.id.imgRunExercise);
        pauseButton = findViewById(R.id.btnRunPause);

        ExerciseRepository repository = ExerciseRepository.getInstance();
        // Loaded only when empty, so the singleton's list is filled once and reused by later runs.
        if (repository.exercises.isEmpty()) {
            repository.loadExercises(this);
        }
        // "levelData" is required and needs at least one exercise, as showExercise(0) reads index
        // 0.
        exercises = ((LevelData) getIntent().getSerializableExtra("levelData")).getExercises();

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timer exists by now, because onCreate ends with showExercise(0), which creates
                // it.
                if (timer.isPaused()) {
                    timer.resume();
                    pauseButton.setText(R.string.pause);
                } else {
                    timer.pause();
                    pauseButton.setText(R.string.resume);
                }
            }
        });
        showExercise(0);
    }

    private void showExercise(int index) {
        current = index;
        Exercise exercise = exercises.get(index);
        nameText.setText(exercise.getNameKey());
        // imgKey doubles as the repository key; no match gives an empty description.
        ExerciseDetail detail = ExerciseRepository.getInstance().findExercise(exercise.getImgKey());
        descriptionText.setText(detail != null ? detail.description : "");
        int resId = ResourceResolver.getInstance().getResourceId(exercise.getImgKey(), this);
        // With 0 Glide is not called, so the image view keeps whatever it showed before.
        if (resId != 0) {
            Glide.with(this).load(resId).into(exerciseImage);
        }
        timeText.setText(exercise.getDurationFormatted());
        // Each new timer starts running, so the label is reset even if the previous exercise was
        // paused.
        pauseButton.setText(R.string.pause);
        // Called from the previous timer's onFinish, or at start, so the replaced timer has
        // already ended.
        timer = new CountdownTimer(exercise.getDuration() * 1000L, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up as seconds, so 59001 ms shows "1:00".
                timeText.setText(Exercise.formatSeconds((int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                if (current + 1 < exercises.size()) {
                    showExercise(current + 1);
                } else {
                    finishWorkout();
                }
            }
        }.start();
    }

    /**
     * The duration is the sum of the exercises' own durations.
     */
    private void finishWorkout() {
        Intent intent = new Intent(this, TrackerStatsHomeActivity.class);
        // A "plan" extra marks a challenge day; without it this was a level run, and its levelData
        // is passed on instead.
        PlanData plan = (PlanData) getIntent().getSerializableExtra("plan");
        if (plan != null) {
            int day = getIntent().getIntExtra("day", 0);
            // Marks the day done before leaving, so ChallengeDetailActivity shows the new progress
            // when it resumes.
            ChallengeDetailActivity.completeDay(this, plan, day);
            intent.putExtra("planData", plan);
            intent.putExtra("day", "Day " + (day + 1));
        } else {
            intent.putExtra("currentPlan", getIntent().getSerializableExtra("levelData"));
        }
        // This adds up the planned lengths, so pauses do not count; for example, 30 and 45 seconds
        // give "1:15".
        int seconds = 0;
        for (Exercise exercise : exercises) {
            seconds += exercise.getDuration();
        }
        intent.putExtra("duration", Exercise.formatSeconds(seconds));
        intent.putExtra("numExercises", String.valueOf(exercises.size()));
        startActivity(intent);
        // Finishing here keeps the back button on the stats screen from returning to a run that
        // has already ended.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onFinish cannot call showExercise after the screen is destroyed.
        timer.cancel();
    }
}
