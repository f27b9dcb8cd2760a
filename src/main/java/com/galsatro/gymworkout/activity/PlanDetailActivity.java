/*
 * Shows the days of one plan, read through DatabaseCopier.getPlanDays, and opens a day's exercise
 * list on tap. The plan arrives as a parcel under "PLAN_OBJECT" and must be present, because
 * onCreate reads its name at once. The day list is filled in onResume, not in onCreate.
 */
package com.galsatro.gymworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.adapter.PlanDetailAdapter;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.model.WorkoutPlan;

/**
 * The days of the plan passed under "PLAN_OBJECT". A workout day opens its exercises.
 */
public class PlanDetailActivity extends BaseToolbarActivity implements ItemClickListener {
    private WorkoutPlan plan;
    private RecyclerView dayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        plan = getIntent().getParcelableExtra("PLAN_OBJECT");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(plan.getPlanName());
        dayList = (RecyclerView) findViewById(R.id.recyclerView);
        dayList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reloads the days, so that counts changed on the exercise screen show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load as well. Each time, a
        // new adapter replaces the old one.
        dayList.setAdapter(new PlanDetailAdapter(this, DatabaseCopier.getInstance(this).getPlanDays(plan), this));
    }

    @Override
    public void onItemClick(BaseModel item, int position) {
        Intent intent = new Intent(this, PlanWorkoutListActivity.class);
        // The item is a day copy made by getPlanDays. It carries the plan's id, name, type and
        // day, which the next screen needs for its query and its title.
        intent.putExtra("PLAN_OBJECT", (Parcelable) item);
        startActivity(intent);
    }
}
