/*
 * Lists the advanced diet plans and gates them behind premium status. Titles and descriptions come
 * from two string arrays through CaloriesPlanAdapter. A tap opens Calories30DaysActivity for that
 * plan when premiumChecker reports premium; otherwise a dialog offers PurchaseActivity. The tapped
 * position is passed on as the plan number, so the list order decides which diet each day fragment
 * loads.
 */
package com.galsatro.gymworkout.nutrition.special;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

public class CaloriesPlanActivity extends NutritionBaseActivity {

    private ListView planList;
    private AlertDialog premiumDialog;
    /**
     * This is built from the application context in onCreate and queried on every tap rather than
     * once.
     */
    ContextHelper premiumChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        premiumChecker = new ContextHelper(getApplicationContext());

        toolbar.setTitle("Advanced Diet Plan");

        // planTitles is final so the click listener can read it. The description array needs at
        // least as many entries as this one.
        final String[] planTitles =  getResources().getStringArray(R.array.list_calories_plan);
        CaloriesPlanAdapter adapter = new CaloriesPlanAdapter(CaloriesPlanActivity.this, planTitles, getResources().getStringArray(R.array.list_calories_plan_desc));
        planList = (ListView) findViewById(R.id.listaPrehranaProgrami);

        planList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        planList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The dialog is built on every tap and replaces premiumDialog, including on the
                // premium path where it is never shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(CaloriesPlanActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("Go Premium!");
                builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\nMake sure your phone connected to internet");
                builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(CaloriesPlanActivity.this, PurchaseActivity.class));
                    }
                });
                // A null listener means Close only dismisses the dialog.
                builder.setNegativeButton("Close", null);
                premiumDialog = builder.create();

                if (premiumChecker.isPremium()) {
                    Intent plan = new Intent(CaloriesPlanActivity.this, Calories30DaysActivity.class);
                    // Position 0 becomes plan 0, which CaloriesDayFragment reads as
                    // diet_plan_1800. Positions past 7 have no case there and show empty days.
                    plan.putExtra("plan", position);
                    plan.putExtra("title", planTitles[position]);
                    startActivity(plan);
                } else {
                    premiumDialog.show();
                }
            }
        });

        showAdBanner((LinearLayout) findViewById(R.id.ad_linear));
    }
}
