/*
 * Progress is one integer stored under plan.name in WorkoutPrefs. completeDay writes it, and the
 * run and list screens call completeDay. onResume reads it into the adapter, so coming back here
 * shows the new current day. A tap on a day builds the intent first and starts it only inside
 * runAction's callback.
 */
package com.galsatro.gymworkout.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.home.adapter.WorkoutDayAdapter;
import com.galsatro.gymworkout.home.model.LevelData;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.home.model.PlanData;
import com.galsatro.gymworkout.util.WorkoutPrefs;

/**
 * Shows the days of one challenge (extra "plan", whose json names its days file) with the stored
 * progress: the number of days done, kept under the plan's name. A day opens its exercise list.
 */
public class ChallengeDetailActivity extends BaseToolbarActivity {

    PlanData plan;
    WorkoutDayAdapter dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_detail);
        // The "plan" extra is required; its name and json are read with no null check.
        plan = (PlanData) getIntent().getSerializableExtra("plan");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(plan.name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showAdBanner(findViewById(R.id.ad_linear));

        RecyclerView dayList = findViewById(R.id.recycle30days);
        dayList.setLayoutManager(new LinearLayoutManager(this));
        // The days keep file order, so a list position is the day index used in the extras.
        dayAdapter = new WorkoutDayAdapter(this, LevelUtils.getChallengeData(this, plan.json).getData());
        dayAdapter.listener = new WorkoutDayAdapter.OnDayClickListener() {
            @Override
            public void onDayClicked(int position, LevelData levelData) {
                final Intent intent = new Intent(ChallengeDetailActivity.this, ListExerciseActivity.class);
                intent.putExtra("levelData", levelData);
                // The title counts from 1 and "day" counts from 0: position 2 gives "Day 3" and
                // day 2.
                intent.putExtra("title", "Day " + (position + 1));
                intent.putExtra("plan", plan);
                intent.putExtra("day", position);
                // The start is deferred to runAction's callback, so the day opens only once the ad
                // step has finished.
                runAction(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                });
            }
        };
        dayList.setAdapter(dayAdapter);
    }

    /**
     * Also runs after onCreate; later it picks up a day finished on the screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored value is one past the highest position completed; for example, it is 3 after
        // position 2 is finished.
        dayAdapter.setCurrentDay(WorkoutPrefs.getInstance().getInt(this, plan.name));
    }

    /**
     * Stores the day at position day of the plan as done, which moves the current day on to the next
     * one; doing an earlier day again leaves the progress as it is.
     */
    static void completeDay(Context context, PlanData plan, int day) {
        // Example: with 3 stored, finishing position 1 gives 2, which is not greater, so nothing
        // is written. Finishing position 5 writes 6, even if days were skipped.
        if (day + 1 > WorkoutPrefs.getInstance().getInt(context, plan.name)) {
            WorkoutPrefs.getInstance().putInt(context, plan.name, day + 1);
        }
    }
}
