/*
 * Shows the 30-day challenge plans in a single-column sticky-header list and decides whether a
 * tapped plan may be opened. onCreateView inflates the layout, creates the premium checker and
 * shows the banner. onViewCreated then builds the recycler, loads the challenges from LevelUtils,
 * fills the adapter and indexes each challenge's plan list by name in planMap. Taps come back from
 * the adapter through onPlanClick, which either opens ChallengeDetailActivity or shows an upgrade
 * dialog.
 */
package com.galsatro.gymworkout.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.adapter.StickyHeaderGridLayoutManager;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.home.adapter.ChallengeAdapter;
import com.galsatro.gymworkout.home.model.ChallengeData;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.home.model.PlanData;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChallengeFragment extends BaseFragment implements PlanClickListener {
    ChallengeAdapter challengeAdapter;
    private StickyHeaderGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    ContextHelper premiumManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge, container, false);
        // premiumManager is created here, before onViewCreated attaches the adapter, so it already
        // exists when the first tap reaches onPlanClick.
        premiumManager = new ContextHelper(getContext().getApplicationContext());

        // Without this, onCreateOptionsMenu is never called and the my_plan item stays visible on
        // this screen.
        setHasOptionsMenu(true);

        showAdBanner(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view);
        // Arrays.asList returns a fixed-size list backed by the array, so the challenge list
        // cannot grow or shrink through it.
        List<ChallengeData> planDataList = Arrays.asList(LevelUtils.get30DaysPlan(getContext()));
        // The message says size, but the whole list is logged as JSON.
        LogUtils.logError("Data size " + new Gson().toJson(planDataList));
        challengeAdapter = new ChallengeAdapter(getActivity(), planDataList, this);

        // If two challenges share a name, the later one replaces the earlier entry in planMap.
        for (ChallengeData data : planDataList) {
            planMap.put(data.name, data.planList);
        }
        recyclerView.setAdapter(challengeAdapter);
    }

    private void setupRecycler(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewPlan);
        // One column, so each plan fills a full row under its sticky section header.
        layoutManager = new StickyHeaderGridLayoutManager(1);
        layoutManager.setHeaderShadowSize(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));
        // animateAdd marks the add as finished at once and returns false, so new rows appear
        // without the default fade-in while other animations keep their defaults.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder holder) {
                dispatchAddFinished(holder);
                return false;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Relies on the host activity's menu already containing my_plan, because findItem returns
        // null when the item is absent.
        menu.findItem(R.id.my_plan).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

    }

    /**
     * Maps each challenge name to its plan list; it is filled in onViewCreated.
     */
    private HashMap<String, List<PlanData>> planMap = new HashMap<>();

    @Override
    public void onPlanClick(BaseModel model, int section, int positionInPlan) {
        // The cast assumes the adapter only reports PlanData; a null model returns early and
        // nothing is shown.
        final PlanData plan = (PlanData) model;
        if (plan == null) return;
        // A plan opens when isFirstPlan accepts its position and section, or when the user is
        // premium; every other tap falls through to the upgrade dialog.
        if (challengeAdapter.isFirstPlan(positionInPlan, section) || premiumManager.isPremium()) {
            final Intent intent = new Intent(getContext(), ChallengeDetailActivity.class);
            // The plan travels as an intent extra under the key "plan", which
            // ChallengeDetailActivity must read with the same key.
            intent.putExtra("plan", plan);
            ((HomeActivity) getActivity()).runAction(new ActionCallback() {
                @Override
                public void onComplete() {
                    startActivity(intent);

                }
            });

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Go Premium!");
            builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\n"
                    + "Make sure your phone connected to internet");
            builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Upgrade opens PurchaseActivity, while Close has a null listener and only
                    // dismisses the dialog.
                    startActivity(new Intent(getActivity(), PurchaseActivity.class));
                }
            });
            builder.setNegativeButton("Close", null);
            dialog = builder.create();
            dialog.show();
        }
    }

    AlertDialog dialog;
}
