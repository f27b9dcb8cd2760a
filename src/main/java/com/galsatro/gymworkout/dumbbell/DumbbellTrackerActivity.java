/*
 * The state is the pair exerciseIndex/setIndex plus the resting flag. showSet displays the
 * position they point at, and next advances them. startTimer's onFinish also calls next, so a
 * countdown ending and a button tap take the same path. At most one countdown is live, because
 * next cancels the current one before it does anything else. The exercise list is loaded once in
 * onCreate, from the plan workout's id or from the program day.
 */
package com.galsatro.gymworkout.dumbbell;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.dumbbell.model.ExerciseTip;
import com.galsatro.gymworkout.dumbbell.model.WorkoutDay;
import com.galsatro.gymworkout.dumbbell.model.WorkoutExercise;
import com.galsatro.gymworkout.util.CountdownTimer;
import com.galsatro.gymworkout.util.WorkoutPrefs;

import java.util.List;

/**
 * Runs the exercises of one plan workout (extra "dPlanWorkout") or one program day (extras
 * "dProgram" and "dProgramDay") set by set, with a rest countdown after each set but the last. A
 * rep set ends with the button; a timed one counts down and the button skips it, as it skips a
 * rest. Finishing a program day stores its day number under the program's name, the key
 * ProgramDetailActivity reads as the current day.
 */
public class DumbbellTrackerActivity extends BaseToolbarActivity {

    List<WorkoutExercise> exercises;
    ExerciseGuide program;
    WorkoutDay programDay;
    /**
     * The position in exercises and in the current exercise's sets; only next moves them, and
     * showSet reads them.
     */
    int exerciseIndex = 0;
    int setIndex = 0;
    /**
     * True while a rest countdown is shown; it tells next whether a tap ends a rest or a set.
     */
    boolean resting = false;
    /**
     * The running countdown, either a timed set or a rest; each startTimer replaces it, and it is
     * null until the first one.
     */
    CountdownTimer timer;
    TextView nameView;
    TextView setView;
    TextView valueView;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dumbbell_tracker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        showAdBanner(findViewById(R.id.ad_linear));
        nameView = findViewById(R.id.txtExercise);
        setView = findViewById(R.id.txtSet);
        valueView = findViewById(R.id.txtValue);
        nextButton = findViewById(R.id.btnNext);
        // A plan workout wins when both kinds of extras are present; without it, "dProgramDay" is
        // required, since its getDay is read below.
        ExerciseTip planWorkout = (ExerciseTip) getIntent().getSerializableExtra("dPlanWorkout");
        program = (ExerciseGuide) getIntent().getSerializableExtra("dProgram");
        programDay = (WorkoutDay) getIntent().getSerializableExtra("dProgramDay");
        if (planWorkout != null) {
            toolbar.setTitle(planWorkout.getName());
            exercises = DumbbellDatabaseCopier.getInstance(this).getWorkoutExercises(planWorkout.getId());
        } else {
            toolbar.setTitle("Day " + programDay.getDay());
            exercises = DumbbellDatabaseCopier.getInstance(this).getProgramExercises(programDay);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        // exercises must hold at least one item, as showSet reads index 0.
        showSet();
    }

    /**
     * Shows the current set: a countdown for a timed exercise, the set's reps otherwise.
     */
    private void showSet() {
        resting = false;
        WorkoutExercise exercise = exercises.get(exerciseIndex);
        nameView.setText(exercise.getDescription());
        setView.setText("Set " + (setIndex + 1) + "/" + exercise.getTotalSets());
        nextButton.setText("Done");
        if (exercise.getDurationSeconds() > 0) {
            startTimer(exercise.getDurationSeconds());
        } else {
            // The reps array is indexed by set, so it needs getTotalSets entries; for example, set
            // 2 of 3 reads index 1.
            valueView.setText(exercise.getRepsArray()[setIndex] + " reps");
        }
    }

    /**
     * Ends the shown set or rest. After a set comes the next set of the exercise, then the next
     * exercise, each after the finished exercise's rest; after the last set the workout ends.
     */
    private void next() {
        // Cancelling first makes a tap during a countdown act like its end, and keeps the old
        // timer from calling next a second time.
        if (timer != null) {
            timer.cancel();
        }
        if (resting) {
            // The indices were already advanced when the set ended, so after a rest showSet just
            // displays the coming set.
            showSet();
            return;
        }
        // Taken before the indices move, so the rest length comes from the exercise just finished.
        // Example: after the last of 3 sets of exercise 0, setIndex becomes 0 and exerciseIndex
        // becomes 1, and the rest uses exercise 0's rest seconds.
        WorkoutExercise done = exercises.get(exerciseIndex);
        setIndex++;
        if (setIndex >= done.getTotalSets()) {
            setIndex = 0;
            exerciseIndex++;
        }
        if (exerciseIndex >= exercises.size()) {
            // The last set of the last exercise gets no rest; the workout ends at once.
            finishWorkout();
            return;
        }
        resting = true;
        setView.setText("Rest");
        nextButton.setText("Skip");
        startTimer(done.getRestSeconds());
    }

    private void startTimer(int seconds) {
        valueView.setText(String.valueOf(seconds));
        timer = new CountdownTimer(seconds * 1000L, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 4500 ms shows 5 and 1 ms shows 1.
                valueView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // The end of a countdown is handled exactly like pressing the button, so timed
                // sets and rests move on by themselves.
                next();
            }
        }.start();
    }

    private void finishWorkout() {
        if (program != null && programDay != null) {
            // Only a program day stores progress, its day number under the program's name; a plan
            // workout stores nothing.
            WorkoutPrefs.getInstance().putInt(this, program.getName(), programDay.getDay());
        }
        Toast.makeText(this, "Workout completed", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that its onFinish cannot call next after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
