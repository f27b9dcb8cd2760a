/*
 * Lists either training levels or dumbbell plans, chosen by the "type" argument. Type 0 builds the
 * adapter from LevelUtils level data, and type 1 from the workouts of DumbbellDatabaseCopier. A
 * click on the first position, or any click when premiumManager reports premium, launches the
 * matching list screen through the host HomeActivity's runAction. Other clicks raise an upgrade
 * dialog that can open PurchaseActivity.
 */
package com.galsatro.gymworkout.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.dumbbell.DumbbellDatabaseCopier;
import com.galsatro.gymworkout.dumbbell.ListDExerciseActivity;
import com.galsatro.gymworkout.dumbbell.model.ExerciseTip;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.home.ListExerciseActivity;
import com.galsatro.gymworkout.home.adapter.LevelAdapter;
import com.galsatro.gymworkout.home.model.LevelData;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.home.model.Levels;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import java.util.List;

public class LevelsFragment extends BaseFragment  {

    RecyclerView levelList;
    LevelAdapter adapter;
    ContextHelper premiumManager;
    AlertDialog premiumDialog;

    /**
     * The type travels in the argument Bundle under "type" and is read back in onCreate.
     */
    public static LevelsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        LevelsFragment fragment = new LevelsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stays 0, the levels list, when no argument is present.
     */
    int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached context, which the fragment has by onCreate.
        premiumManager = new ContextHelper(getContext().getApplicationContext());
        if (getArguments() != null)
            type = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_levels, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        levelList = view.findViewById(R.id.recycleLevel);
        levelList.setLayoutManager(new LinearLayoutManager(getContext()));

        showAdBanner(view);

        // Only types 0 and 1 assign adapter, so the setMode call below relies on type being one of
        // them.
        if (type == 0) {
            Levels levels = LevelUtils.getLevelsData(getContext());
            adapter = new LevelAdapter(getContext(), levels.getData());
        } else if (type == 1) {
            List<ExerciseTip> dPlanWorkouts = DumbbellDatabaseCopier.getInstance(getContext()).getWorkouts();
            adapter = new LevelAdapter(getContext(), dPlanWorkouts);
        }

        // The adapter gets the same type as the data it was built from.
        adapter.setMode(this.type);
        adapter.listener = new LevelAdapter.OnLevelClickListener() {
            @Override
            public void onItemClicked(int position, BaseModel item) {

                // The position check comes first, so the first entry opens without consulting
                // premium state.
                if (adapter.isFirstPosition(position) || premiumManager.isPremium()) {

                    if (type == 0) {
                        // This cast relies on type 0 having filled the adapter with LevelData.
                        final LevelData data = (LevelData) item;
                        final Intent intent = new Intent(getContext(), ListExerciseActivity.class);
                        intent.putExtra("levelData", data);
                        intent.putExtra("title", data.getNameKey());

                        // The host must be a HomeActivity, or the cast throws. The launch is
                        // deferred through runAction, and nothing opens when getActivity() gives null.
                        HomeActivity parent = (HomeActivity) getActivity();
                        if(parent != null) {
                            parent.runAction(new ActionCallback() {
                                @Override
                                public void onComplete() {
                                    LevelsFragment.this.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // Any type other than 0 lands here, and the cast relies on the adapter
                        // holding ExerciseTip items.
                        ExerciseTip workout = (ExerciseTip) item;
                        final Intent intent = new Intent(getContext(), ListDExerciseActivity.class);
                        intent.putExtra("dPlanWorkout", workout);

                        // The same deferred launch through the host as the level branch above.
                        HomeActivity parent = (HomeActivity) getActivity();
                        if(parent != null) {
                            parent.runAction(new ActionCallback() {
                                @Override
                                public void onComplete() {
                                    LevelsFragment.this.startActivity(intent);
                                }
                            });
                        }
                    }
                } else {

                    // A new dialog is built for each blocked click and kept in premiumDialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Go Premium!");
                    builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\nMake sure your phone connected to internet");

                    builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(getActivity(), PurchaseActivity.class));
                        }
                    });
                    // A null listener lets this button just dismiss the dialog.
                    builder.setNegativeButton("Close", null);
                    premiumDialog = builder.create();
                    premiumDialog.show();
                }
            }
        };
        // The click listener is in place before the list receives the adapter.
        levelList.setAdapter(adapter);
    }
}
