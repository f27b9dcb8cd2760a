/*
 * The levelData extra picks one of two layouts. A rest day gets a rest card and no start button.
 * Otherwise the exercises are listed, and the start button forwards every extra to
 * ExerciseRunActivity through runAction. Since the extras are copied whole, the run completes the
 * same plan and day.
 */
package com.galsatro.gymworkout.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.home.adapter.ExerciseAdapter;
import com.galsatro.gymworkout.home.model.LevelData;
import com.galsatro.gymworkout.home.model.PlanData;

/**
 * Lists the exercises of one level or challenge day (extras "levelData" and "title"); the start
 * button runs them. A challenge day also carries its "plan" and "day" position, passed on to the
 * run. A rest day has nothing to start and counts as done once opened.
 */
public class ListExerciseActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_exercise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showAdBanner(findViewById(R.id.ad_linear));

        LevelData levelData = (LevelData) getIntent().getSerializableExtra("levelData");
        View startButton = findViewById(R.id.floatingStartButton);
        // A rest day counts as done on opening, so ChallengeDetailActivity shows it advanced when
        // the user goes back.
        if (levelData.isRest()) {
            findViewById(R.id.mCardRestLayout).setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            // Here "plan" must be present, since completeDay reads its name; "day" defaults to 0.
            ChallengeDetailActivity.completeDay(this, (PlanData) getIntent().getSerializableExtra("plan"),
                    getIntent().getIntExtra("day", 0));
            // The return skips the list and start-button setup, which a rest day does not need.
            return;
        }

        RecyclerView exerciseList = findViewById(R.id.recycleExercise);
        exerciseList.setLayoutManager(new LinearLayoutManager(this));
        exerciseList.setAdapter(new ExerciseAdapter(this, levelData.getExercises()));

        // The run gets exactly the extras this screen received.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(ListExerciseActivity.this, ExerciseRunActivity.class);
                intent.putExtras(getIntent());
                // The run starts only from runAction's callback, once the ad step has finished.
                runAction(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
