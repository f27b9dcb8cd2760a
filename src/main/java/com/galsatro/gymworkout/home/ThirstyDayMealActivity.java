/*
 * Lists the 30 days of the meal plan in a two-column grid and opens the chosen day. The standard
 * and vegetarian DietPlan are both loaded once in onCreate and captured by the click listener. The
 * listener takes the DietDay at the tapped position from each plan and starts MealDetailActivity
 * with them through runAction. The "DAY n" labels and the two diet lists are matched only by
 * index.
 */
package com.galsatro.gymworkout.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseToolbarActivity;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.home.adapter.MealDayAdapter;
import com.galsatro.gymworkout.home.model.DietDay;
import com.galsatro.gymworkout.home.model.DietPlan;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ThirstyDayMealActivity extends BaseToolbarActivity {

    RecyclerView recyclerView;
    MealDayAdapter adapter;
    ContextHelper purchaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirsty_day_meal);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        purchaseManager = new ContextHelper(getApplicationContext());

        toolbar.setTitle("30-Days Meal Plan");
        recyclerView = findViewById(R.id.recycle30Meal);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        showAdBanner(findViewById(R.id.ad_linear));
        List<String> day = new ArrayList<>();
        // Labels are 1-based: i = 0 gives "DAY 1" and i = 29 gives "DAY 30".
        for (int i = 0; i < 30; i++) {
            day.add("DAY " + (i + 1));
        }

        // Both plans are final so the anonymous listener can capture them.
        final DietPlan dietPlan = LevelUtils.getDietPlan(this);
        final DietPlan vegetPlan = LevelUtils.getDietVeget(this);

        adapter = new MealDayAdapter(day);
        recyclerView.setAdapter(adapter);
        // The listener is a public field on the adapter and is assigned directly.
        adapter.listener = new MealDayAdapter.OnMealDayClickListener() {
            @Override
            public void onMealDaySelected(final int position, String day) {
                // The premium dialog is prepared but every day opens directly
                AlertDialog.Builder builder = new AlertDialog.Builder(ThirstyDayMealActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("Go Premium!");
                builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\n"
                        + "Make sure your phone connected to internet");
                builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ThirstyDayMealActivity.this, PurchaseActivity.class));
                    }
                });
                builder.setNegativeButton("Close", null);
                dialog = builder.create();
                // position indexes both diet lists directly, so each list needs at least 30
                // entries or get throws IndexOutOfBoundsException; tapping "DAY 12" gives position
                // 11, diet.get(11) and a day extra of 12.
                final DietDay dietDay = dietPlan.diet.get(position);
                final DietDay vegetDay = vegetPlan.diet.get(position);
                final Intent intent = new Intent(ThirstyDayMealActivity.this, MealDetailActivity.class);
                intent.putExtra("dietDay", dietDay);
                intent.putExtra("vegetDay", vegetDay);
                intent.putExtra("day", position + 1);

                // runAction from BaseToolbarActivity decides when onComplete runs, and the detail
                // screen starts only then.
                runAction(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(intent);
                    }
                });
            }
        };

    }

    private AlertDialog dialog;
}
