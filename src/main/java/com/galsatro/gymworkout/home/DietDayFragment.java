package com.galsatro.gymworkout.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.home.adapter.MealDetailAdapter;
import com.galsatro.gymworkout.home.model.DietDay;

public class DietDayFragment extends androidx.fragment.app.d {
    public static DietDayFragment newInstance(DietDay dietDay) {

        Bundle args = new Bundle();
        args.putSerializable("dietDay", dietDay);
        DietDayFragment fragment = new DietDayFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        dietDay = (DietDay) m().getSerializable("dietDay");

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diet, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycleDayMeal);
        recyclerView.setLayoutManager(new LinearLayoutManager(p()));
        if (dietDay != null) {
            mealAdapter = new MealDetailAdapter(p(), dietDay);
            recyclerView.setAdapter(mealAdapter);
        }

    }

    RecyclerView recyclerView;
    MealDetailAdapter mealAdapter;
    DietDay dietDay;
}
