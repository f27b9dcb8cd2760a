/*
 * Lists the exercises of either a plan workout or one day of a program, chosen by the Intent
 * extras, and starts detail or tracker screens from the list. A "dPlanWorkout" extra selects mode
 * 0 with getWorkoutExercises; otherwise "dProgram" and "dProgramDay" together select mode 1 with
 * getProgramExerciseItems. Tapping a row opens DetailDExerciseActivity with that exercise's id,
 * and the start button opens DumbbellTrackerActivity with whichever of the three extras were
 * received. A rest day hides the start button and saves the day as reached under the program's
 * name, which ProgramDetailActivity reads back.
 */
package com.galsatro.gymworkout.dumbbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.dumbbell.adapter.ExerciseAdapter;
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.dumbbell.model.ExerciseSet;
import com.galsatro.gymworkout.dumbbell.model.ExerciseTip;
import com.galsatro.gymworkout.dumbbell.model.WorkoutDay;
import com.galsatro.gymworkout.dumbbell.model.WorkoutExercise;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.util.WorkoutPrefs;

import java.util.List;

public class ListDExerciseActivity extends BaseToolbarActivity {

    RecyclerView exerciseList;
    ExerciseAdapter exerciseAdapter;
    ExerciseGuide program;
    WorkoutDay programDay;
    ExerciseTip planWorkout;
    /**
     * 0 for a plan workout and 1 for a program day; passed to the adapter through setMode.
     */
    int listType = 0;
    CardView restCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_exercise);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        restCard = findViewById(R.id.mCardRestLayout);
        exerciseList = findViewById(R.id.recycleExercise);
        exerciseList.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        showAdBanner(findViewById(R.id.ad_linear));
        // Checked first, so a plan workout wins if both kinds of extras are sent, and program and
        // programDay then stay null.
        planWorkout = (ExerciseTip) getIntent().getSerializableExtra("dPlanWorkout");
        if (planWorkout != null) {
            toolbar.setTitle(planWorkout.getName());
            listType = 0;
            List<WorkoutExercise> workoutExercises = DumbbellDatabaseCopier.getInstance(this).getWorkoutExercises(planWorkout.getId());
            exerciseAdapter = new ExerciseAdapter(this, workoutExercises);
            exerciseAdapter.setMode(listType);
            exerciseList.setAdapter(exerciseAdapter);
        } else {
            // List of each day program
            program = (ExerciseGuide) getIntent().getSerializableExtra("dProgram");
            programDay = (WorkoutDay) getIntent().getSerializableExtra("dProgramDay");
            if (program != null && programDay != null) {
                toolbar.setTitle("Day " + programDay.getDay());
                listType = 1;
                List<ExerciseSet> programExercises = DumbbellDatabaseCopier.getInstance(this).getProgramExerciseItems(programDay);
                LogUtils.logDebug("Size of program exercise: " + programExercises.size());
                exerciseAdapter = new ExerciseAdapter(this, programExercises);
                exerciseAdapter.setMode(listType);
                exerciseList.setAdapter(exerciseAdapter);
            }
        }
        // The "ex_id" extra is added only for WorkoutExercise and ExerciseSet rows, each supplying
        // its own exercise id.
        exerciseAdapter.listener = new ExerciseAdapter.OnExerciseClickListener() {
            @Override
            public void onExerciseClick(final int pos, BaseModel exer) {
                final Intent intent = new Intent(ListDExerciseActivity.this, DetailDExerciseActivity.class);
                if (exer instanceof WorkoutExercise) {
                    intent.putExtra("ex_id", ((WorkoutExercise) exer).getExerciseId());
                } else if (exer instanceof ExerciseSet) {
                    intent.putExtra("ex_id", ((ExerciseSet) exer).getExerciseId());
                }
                runAction(() -> startIntent(intent));
            }

            private void startIntent(Intent intent) {
                ListDExerciseActivity.this.startActivity(intent);
            }
        };

        findViewById(R.id.floatingStartButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(ListDExerciseActivity.this, DumbbellTrackerActivity.class);
                // Only non-null fields are forwarded, so the tracker receives either the plan
                // workout or the program with its day, exactly as this screen received them.
                if (planWorkout != null) {
                    intent.putExtra("dPlanWorkout", planWorkout);
                }
                if (program != null) {
                    intent.putExtra("dProgram", program);
                }
                if (programDay != null) {
                    intent.putExtra("dProgramDay", programDay);
                }
                runAction(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                });
            }
        });

        // The rest card and start button are toggled only in mode 1; mode 0 keeps the visibility
        // set in the layout.
        if (program != null && programDay != null) {
            if (programDay.isRestDay()) {
                restCard.setVisibility(View.VISIBLE);
                findViewById(R.id.floatingStartButton).setVisibility(View.GONE);
                // Stores this day's number under the program name. For example, viewing rest day 4
                // saves 4, and ProgramDetailActivity passes that to DayAdapter.setCurrentDay on
                // its next resume.
                WorkoutPrefs.getInstance().putInt(this, program.getName(), programDay.getDay());
            } else {
                restCard.setVisibility(View.GONE);
                findViewById(R.id.floatingStartButton).setVisibility(View.VISIBLE);
            }
        }

    }
}
