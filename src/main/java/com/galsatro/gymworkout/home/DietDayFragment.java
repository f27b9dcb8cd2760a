/*
 * Shows one day's meals in a vertical list. newInstance stores the DietDay in the fragment's
 * arguments, onCreate reads it back, and onViewCreated hands it to MealDetailAdapter. Arguments
 * are kept when the system recreates the fragment, which constructor parameters would not be.
 */
package com.galsatro.gymworkout.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.home.adapter.MealDetailAdapter;
import com.galsatro.gymworkout.home.model.DietDay;

public class DietDayFragment extends Fragment {
    public static DietDayFragment newInstance(DietDay dietDay) {

        Bundle args = new Bundle();
        // The key "dietDay" must match the one read back in onCreate.
        args.putSerializable("dietDay", dietDay);
        DietDayFragment fragment = new DietDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built by newInstance, so every instance must
        // come from newInstance.
        dietDay = (DietDay) getArguments().getSerializable("dietDay");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycleDayMeal);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null day, for example a missing extra in MealDetailActivity, leaves the list empty
        // instead of creating an adapter.
        if (dietDay != null) {
            mealAdapter = new MealDetailAdapter(getContext(), dietDay);
            recyclerView.setAdapter(mealAdapter);
        }

    }

    RecyclerView recyclerView;
    MealDetailAdapter mealAdapter;
    DietDay dietDay;
}
