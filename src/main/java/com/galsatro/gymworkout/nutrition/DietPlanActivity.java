/*
 * Shows the list of diet programs and opens the program screen for the tapped row. Row titles come
 * from the list_diet_plan string array and icons from planIcons. Both feed DietPlanAdapter, so
 * index i in the array, row position i and the branch for i in openPlan must all refer to the same
 * program. A tap first builds a premium dialog whose positive button opens PurchaseActivity. It
 * then hands the position to openPlan, which starts the screen only through the base class's
 * runAction callback.
 */
package com.galsatro.gymworkout.nutrition;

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
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.nutrition.calories.Prehrana1500kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana200kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana2500kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana3000kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana3500kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana4000kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana4500kcal;
import com.galsatro.gymworkout.nutrition.calories.Prehrana5000kcal;
import com.galsatro.gymworkout.nutrition.calories.PrehranaLowCarb;
import com.galsatro.gymworkout.nutrition.calories.PrehranaProgramiIntermittentFasting;
import com.galsatro.gymworkout.nutrition.calories.PrehranaProgramiKetogenaDijeta;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

public class DietPlanActivity extends NutritionBaseActivity {

    private ListView listView;
    /**
     * One icon per program row. The adapter reads icons[position], so this array needs at least as
     * many entries as list_diet_plan has names, or getView throws ArrayIndexOutOfBoundsException.
     * The eleven entries match positions 0 to 10 handled in openPlan.
     */
    private Integer[] planIcons = {
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan,
            R.drawable.ic_diet_plan
    };

    /**
     * Replaced by a newly built dialog on every row tap.
     */
    private AlertDialog levelDialog;
    ContextHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls, otherwise the toolbar, list and
        // ad container lookups return null.
        setContentView(R.layout.activity_diet_plan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The guard skips the up arrow and title settings when no action bar is available, instead
        // of throwing.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        helper = new ContextHelper(getApplicationContext());
        toolbar.setTitle("Diet Plan");

        DietPlanAdapter dietPlanProgramiListaAdapter = new DietPlanAdapter(this,
                this.getResources().getStringArray(R.array.list_diet_plan), //lista svih naziva programa
                planIcons
        );

        listView = (ListView) findViewById(R.id.listaPrehranaProgrami);
        listView.setAdapter(dietPlanProgramiListaAdapter);
        dietPlanProgramiListaAdapter.notifyDataSetChanged();

        // i is the tapped row's position, the same index the adapter used for that row's name and
        // icon.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

                // Each tap builds a fresh dialog. The Close button gets a null listener, which
                // only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(DietPlanActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("Go Premium!");
                builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\nMake sure your phone connected to internet");
                builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button leaves this screen for PurchaseActivity.
                        startActivity(new Intent(DietPlanActivity.this, PurchaseActivity.class));
                    }
                });

                builder.setNegativeButton("Close", null);
                levelDialog = builder.create();

                // The position is passed on unchanged; openPlan decides which program it maps to.
                openPlan(i);
            }
        });

        // The banner is placed into the layout's ad_linear container once the list is set up.
        LinearLayout lin = (LinearLayout) findViewById(R.id.ad_linear);
        showAdBanner(lin);
    }


    /**
     * position is final so the anonymous callback can read it after openPlan returns. Example:
     * tapping the fourth row gives position 3, which starts Prehrana3000kcal once onComplete runs.
     */
    private void openPlan(final int position) {
        // The program screen starts only if runAction invokes onComplete.
        runAction(new ActionCallback() {
            @Override
            public void onComplete() {
                // The branches map row index to program screen. A position above 10 matches no
                // branch and nothing starts. Reordering list_diet_plan without reordering these
                // branches opens the wrong program.
                if (position == 0) { // navigacija u 1500kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana1500kcal.class));
                } else if (position == 1) { // navigacija u 200kcal program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana200kcal.class));
                } else if (position == 2) { // navigacija u 2500kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana2500kcal.class));
                } else if (position == 3) { // navigacija u 3000kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana3000kcal.class));
                } else if (position == 4) { // navigacija u 3500kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana3500kcal.class));
                } else if (position == 5) { // navigacija u 4000kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana4000kcal.class));
                } else if (position == 6) { // navigacija u 4500kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana4500kcal.class));
                } else if (position == 7) { // navigacija u 5000kcal dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, Prehrana5000kcal.class));
                } else if (position == 8) { // navigacija u low carb dnevna prehrana program
                    startActivity(new Intent(DietPlanActivity.this, PrehranaLowCarb.class));
                } else if(position == 9) { //navigacija u intermitent fasting prehranu program
                    startActivity(new Intent(DietPlanActivity.this, PrehranaProgramiIntermittentFasting.class));
                } else if(position == 10){ //navigacija u KetogeinaDijeta program
                    startActivity(new Intent(DietPlanActivity.this, PrehranaProgramiKetogenaDijeta.class));
                }
            }
        });
    }
}
