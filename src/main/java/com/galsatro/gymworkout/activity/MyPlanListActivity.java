/*
 * Lists the user's own plans from DatabaseCopier and writes new ones back to it. Every change,
 * create or delete, is followed by loadPlans. That method reads the whole list again and installs
 * a fresh adapter rather than updating the old one. A tap on a plan hands it to PlanDetailActivity
 * under the key "PLAN_OBJECT".
 */
package com.galsatro.gymworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.adapter.PlanListAdapter;
import com.galsatro.gymworkout.app.SettingsStore;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.model.WorkoutPlan;

/**
 * The user's own plans: create one from a name and description, open one, or delete one.
 */
public class MyPlanListActivity extends BaseToolbarActivity implements ItemClickListener {
    private EditText nameText;
    private EditText descriptionText;
    private RecyclerView planList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.my_plans);
        nameText = (EditText) findViewById(R.id.editTextPlanName);
        descriptionText = (EditText) findViewById(R.id.editTextPlanDescription);
        planList = (RecyclerView) findViewById(R.id.recyclerView);
        planList.setLayoutManager(new LinearLayoutManager(this));
        loadPlans();
    }

    private void loadPlans() {
        // The activity is both the context and the click listener, so taps arrive in onItemClick.
        planList.setAdapter(new PlanListAdapter(this, DatabaseCopier.getInstance(this).getMyPlans(), this));
    }

    /**
     * Creates a plan from the entered name and description; a blank name is refused.
     */
    public void createPlan(View view) {
        // trim means a name of only spaces counts as empty. The View argument is not read.
        String name = nameText.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.plan_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        WorkoutPlan plan = new WorkoutPlan();
        // The id comes from SettingsStore, not from the database, and the same id keys the plan's
        // exercises in my_plan_exercise.
        plan.setPlanId(SettingsStore.nextPlanId());
        plan.setPlanName(name);
        plan.setPlanDescription(descriptionText.getText().toString().trim());
        DatabaseCopier.getInstance(this).createMyPlan(plan);
        // The fields are cleared only after the insert, so a refused name keeps what the user
        // typed.
        nameText.setText("");
        descriptionText.setText("");
        loadPlans();
    }

    /**
     * Deletes by plan id, so the exercises stored for every day of the plan go with it, then
     * rebuilds the list.
     */
    public void deletePlan(WorkoutPlan plan) {
        DatabaseCopier.getInstance(this).deleteMyPlan(plan);
        loadPlans();
    }

    @Override
    public void onItemClick(BaseModel item, int position) {
        Intent intent = new Intent(this, PlanDetailActivity.class);
        // The item must be Parcelable. The items of this list are the WorkoutPlan objects from
        // getMyPlans, typed "mine".
        intent.putExtra("PLAN_OBJECT", (Parcelable) item);
        startActivity(intent);
    }
}
