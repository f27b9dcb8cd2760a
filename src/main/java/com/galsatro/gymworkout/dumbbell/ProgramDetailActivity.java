/*
 * Shows the days of one program sorted by day number and tracks how far the user has got through
 * them. The program arrives as the "dProgram" extra and its days come from getProgramDays. The
 * current day is the WorkoutPrefs integer keyed by the program's name, which ListDExerciseActivity
 * writes on rest days and the reset dialog sets to 0. Tapping a day opens ListDExerciseActivity
 * with the day and the program, and onResume rereads the stored day so the list shows progress
 * made there.
 */
package com.galsatro.gymworkout.dumbbell;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.dumbbell.adapter.DayAdapter;
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.dumbbell.model.WorkoutDay;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.util.WorkoutPrefs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProgramDetailActivity extends BaseToolbarActivity {

    RecyclerView dayList;
    DayAdapter dayAdapter;
    ContextHelper billing;
    ExerciseGuide program;
    /**
     * Lets onResume skip its first call, because onCreate has just set the current day.
     */
    boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_detail);
        billing = new ContextHelper(getApplicationContext());
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        dayList = findViewById(R.id.recycle30days);
        dayList.setLayoutManager(new LinearLayoutManager(this));
        showAdBanner(findViewById(R.id.ad_linear));
        program = (ExerciseGuide) getIntent().getSerializableExtra("dProgram");
        if (program != null) {
            toolbar.setTitle(program.getDescription());
            List<WorkoutDay> workoutProgramDays = DumbbellDatabaseCopier.getInstance(this).getProgramDays(program.getId());
            // Ascending by day number, so days stored as 3, 1, 2 are shown as 1, 2, 3.
            Collections.sort(workoutProgramDays, new Comparator<WorkoutDay>() {
                @Override
                public int compare(WorkoutDay w1, WorkoutDay w2) {
                    if (w1.getDay() > w2.getDay()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });

            dayAdapter = new DayAdapter(this, workoutProgramDays);
            dayList.setAdapter(dayAdapter);
            // The key is the program name, the same key ListDExerciseActivity writes on rest days
            // and the reset dialog clears.
            dayAdapter.setCurrentDay(WorkoutPrefs.getInstance().getInt(this, program.getName()));
            dayAdapter.listener = new DayAdapter.OnDayClickListener() {
                @Override
                public void onDayClick(int pos, WorkoutDay workoutDay) {
                    final Intent intent = new Intent(ProgramDetailActivity.this, ListDExerciseActivity.class);
                    intent.putExtra("dProgramDay", workoutDay);
                    intent.putExtra("dProgram", program);
                    runAction(new ActionCallback() {
                        @Override
                        public void onComplete() {
                            startActivity(intent);
                        }
                    });

                }
            };
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reset menu is added only when a program was received, because the reset dialog
        // writes under program.getName().
        if (program != null) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_reset, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_restart:
                showResetDialog();
                break;
        }
        // Returns true for every item, so the selection is always reported as handled here.
        return true;
    }

    private void showResetDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Reset Progress?")
                .setMessage("Are you want to reset progress of this plan?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores 0 and updates the adapter immediately, without waiting for
                        // onResume.
                        WorkoutPrefs.getInstance().putInt(ProgramDetailActivity.this, program.getName(), 0);
                        dayAdapter.setCurrentDay(0);
                    }
                })
                .setNegativeButton("No", null).create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, for example after returning from a rest day that saved 4, the
        // adapter's current day becomes 4.
        if (!firstResume) {
            if (program != null) {
                LogUtils.logDebug("Current day " + WorkoutPrefs.getInstance().getInt(this, program.getName()));
                dayAdapter.setCurrentDay(WorkoutPrefs.getInstance().getInt(this, program.getName()));
            }
        } else {
            firstResume = false;
        }
    }
}
