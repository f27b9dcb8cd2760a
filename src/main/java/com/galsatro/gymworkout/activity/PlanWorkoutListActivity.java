/*
 * Shows the exercises stored for one plan day. For plans typed "mine", the user can add exercises
 * and delete them. The plan id and day carried by the day object are the key for every
 * DatabaseCopier call here. One adapter lives for the whole screen, and loadWorkouts refills it
 * after each change.
 */
package com.galsatro.gymworkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.adapter.PlanWorkoutAdapter;
import com.galsatro.gymworkout.adapter.WorkoutListAdapter;
import com.galsatro.gymworkout.app.ItemListConverter;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.model.WorkoutPlan;

/**
 * The exercises of the plan day passed under "PLAN_OBJECT". On the user's own plans exercises can
 * be added to the day and deleted from it.
 */
public class PlanWorkoutListActivity extends BaseToolbarActivity implements ItemClickListener {
    private WorkoutPlan day;
    private PlanWorkoutAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_workout_list);
        day = getIntent().getParcelableExtra("PLAN_OBJECT");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title needs both the plan name and the day, so the extra is expected to be a day
        // copy from getPlanDays, which sets both.
        setTitle(day.getPlanName() + " - " + day.getDay());
        RecyclerView workoutList = (RecyclerView) findViewById(R.id.recyclerView);
        workoutList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanWorkoutAdapter(this, this);
        workoutList.setAdapter(adapter);
        // Only the user's plans get the add button; the shipped plans cannot be extended from
        // here.
        if (day.getPlanType().equals("mine")) {
            findViewById(R.id.floatingActionButton).setVisibility(View.VISIBLE);
        }
        loadWorkouts();
    }

    private void loadWorkouts() {
        // ItemListConverter turns the rows into the adapter's item type before they are set.
        adapter.setItems(ItemListConverter.toBaseItemList(this, DatabaseCopier.getInstance(this).getPlanWorkouts(day)));
    }

    /**
     * Shows the gym exercises; the one picked is added to this day.
     */
    public void addWorkout(View view) {
        final WorkoutListAdapter workouts = new WorkoutListAdapter(this, DatabaseCopier.getInstance(this).getWorkoutItems());
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_exercise)
                .setAdapter(workouts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in the dialog's adapter. Nothing
                        // checks for duplicates, so picking an exercise already on the day adds a
                        // second row.
                        DatabaseCopier.getInstance(PlanWorkoutListActivity.this).addMyPlanWorkout(day, workouts.getWorkout(which));
                        loadWorkouts();
                    }
                })
                .show();
    }

    public void deleteWorkout(WorkoutPlan workout) {
        // The row is found by the id set in getPlanWorkouts, which is its rowid in
        // my_plan_exercise.
        DatabaseCopier.getInstance(this).deleteMyPlanWorkout(workout);
        loadWorkouts();
    }

    /**
     * Opens the exercise's detail screen with its entry from the exercise table.
     */
    @Override
    public void onItemClick(BaseModel item, int position) {
        String exerciseId = ((WorkoutPlan) item).getExerciseId();
        // The plan row holds only the exercise id, so the full exercise is found by scanning every
        // exercise. With no match, nothing opens.
        for (ExerciseItem exercise : DatabaseCopier.getInstance(this).getExercises()) {
            if (exercise.getId().equals(exerciseId)) {
                Intent intent = new Intent(this, WorkoutDetailActivity.class);
                intent.putExtra("WORKOUT_OBJECT", (Parcelable) exercise);
                startActivity(intent);
            }
        }
    }
}
