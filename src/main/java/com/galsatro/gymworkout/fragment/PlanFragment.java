/*
 * Loads workout plan categories on each resume and shows them in a one-column list with sticky
 * headers. On a worker thread, PlanLoadTask fetches the categories from DatabaseCopier, attaches
 * each category's plans to it and records them by category name. It then hands the filled
 * categories to a new PlanListAdapter2 on the main thread. Clicks return through onItemClick with
 * a section and a position, and the adapter decides which plans are free. A floating button and a
 * menu entry both open MyPlanListActivity, and the button shrinks away and grows back as the list
 * scrolls.
 */
package com.galsatro.gymworkout.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.activity.MyPlanListActivity;
import com.galsatro.gymworkout.activity.PlanDetailActivity;
import com.galsatro.gymworkout.adapter.PlanListAdapter2;
import com.galsatro.gymworkout.adapter.StickyHeaderGridLayoutManager;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.listener.ItemRangeListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.plan.PlanCategory;
import com.galsatro.gymworkout.model.WorkoutPlan;
import com.galsatro.gymworkout.util.HideOnScrollListener;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows plan categories with their headers. Free plans open through the host's runAction, and the
 * rest need premium.
 */
public class PlanFragment extends BaseFragment implements View.OnClickListener, ItemRangeListener {
    private ProgressBar progressBar;
    private RecyclerView planList;
    private FloatingActionButton addButton;

    /**
     * Filled by PlanLoadTask with the category name as key. A repeated name overwrites the earlier
     * plans, and entries from earlier loads stay in the map.
     */
    private HashMap<String, ArrayList<WorkoutPlan>> workoutsByPlan = new HashMap<>();
    /**
     * Null until the first PlanLoadTask finishes. onItemClick is reached through this adapter, so
     * it is set by then.
     */
    PlanListAdapter2 planAdapter;
    private StickyHeaderGridLayoutManager layoutManager;
    ContextHelper premiumManager;
    AlertDialog premiumDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        // Built here rather than in onCreate, and read whenever a plan is clicked.
        premiumManager = new ContextHelper(getContext().getApplicationContext());
        showAdBanner(view);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        initViews(view);


        return view;
    }

    private void initViews(View view){
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        planList = (RecyclerView) view.findViewById(R.id.recyclerViewPlan);
        // A single column of headers and their plans.
        layoutManager = new StickyHeaderGridLayoutManager(1);
        layoutManager.setHeaderShadowSize(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));
        // Add animations end at once. animateAdd reports the add as finished and returns false, so
        // nothing is scheduled, while moves, removals and changes keep the default behaviour.
        DefaultItemAnimator animator = new DefaultItemAnimator(){
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
                dispatchAddFinished(viewHolder);
                return false;
            }
        };

        planList.setItemAnimator(animator);
        planList.setLayoutManager(layoutManager);
        planList.setHasFixedSize(true);

        addButton = (FloatingActionButton)view.findViewById(R.id.floatingActionButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyPlanListActivity.class));
            }
        });

        // onHide scales the button to 0 in both axes and onShow scales it back to 1, so it
        // disappears without changing the layout.
        planList.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {
                addButton.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(0).scaleY(0);
            }

            @Override
            public void onShow() {
                addButton.animate().setInterpolator(new AccelerateDecelerateInterpolator()).scaleX(1).scaleY(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new load, which rebuilds both the category list and the adapter.
        new PlanLoadTask().execute();
    }

    @Override
    public void onItemClick(BaseModel item, int section, int position) {
        if (item instanceof WorkoutPlan) {
            final WorkoutPlan plan = (WorkoutPlan) item;
            LogUtils.logDebug("Click Position plan " + plan.getPlanName() + " position " + position);
            final Intent intent = new Intent(getActivity(), PlanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PLAN_OBJECT", plan);
            intent.putExtras(bundle);

            // The dialog is built on every plan click, but it is only shown in the last branch
            // below.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Go Premium!");
            builder.setMessage("Do you want to unlock all premium workout & nutrition plans? \nMake sure your phone connected to internet");

            builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getActivity(), PurchaseActivity.class));
                }
            });

            builder.setNegativeButton("Close", null);
            premiumDialog = builder.create();

            // The free check comes before the premium check, so free plans always go through
            // runAction, even for premium users. The host must be a HomeActivity.
            if (planAdapter.isFreeItem(position, section)) {

                ((HomeActivity)getActivity()).runAction(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        PlanFragment.this.startActivity(intent);
                    }
                });


            } else if (premiumManager.isPremium()) {
                // Premium users open a non-free plan directly, without going through runAction.
                startActivity(intent);
            } else {
                premiumDialog.show();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the my_plan entry. The menu must already hold that item, because findItem gives
        // null otherwise and setVisible would throw.
        MenuItem item = menu.findItem(R.id.my_plan);
        item.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // my_plan opens MyPlanListActivity and returns true to consume the event. Every other item
        // goes to super.
        if (id == R.id.my_plan) {
            startActivity(new Intent(getActivity(), MyPlanListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class PlanLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the main thread.
         */
        List<PlanCategory> plans;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the progress bar can be changed here.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // One query reads the categories, then one getPlans query runs per category name.
            // Example: 3 categories make 4 database reads.
            plans = DatabaseCopier.getInstance(getContext()).getPlanCategories();
            for (int i = 0; i < plans.size(); i++) {
                ArrayList<WorkoutPlan> workoutPlans = DatabaseCopier.getInstance(getContext()).getPlans(plans.get(i).getName());
                workoutsByPlan.put(plans.get(i).getName(), workoutPlans);
                // Attaches the plans to their category, which is how the adapter receives them.
                plans.get(i).setItems(workoutPlans);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // A new adapter replaces the previous one on every load.
            planAdapter = new PlanListAdapter2(getActivity(), plans, PlanFragment.this);
            planList.setAdapter(planAdapter);
        }
    }
}
