/*
 * Shows one day of a diet plan as a bundled HTML page in a WebView. newInstance stores plan and
 * day in the fragment arguments, and onCreate reads them back. onViewCreated then picks the plan's
 * string array and loads that day's entry from the app assets.
 */
package com.galsatro.gymworkout.nutrition.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galsatro.gymworkout.R;

public class CaloriesDayFragment extends Fragment {
    WebView webView;
    int plan = 0;
    int day = 0;

    /**
     * The values go into arguments rather than fields so they survive when the system recreates
     * the fragment.
     */
    public static CaloriesDayFragment newInstance(int plan, int day) {
        Bundle args = new Bundle();
        CaloriesDayFragment fragment = new CaloriesDayFragment();
        args.putInt("plan", plan);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults of 0 pick the first plan and Monday when an argument is missing.
            plan = getArguments().getInt("plan", 0);
            day = getArguments().getInt("day", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calories_weekday, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.webview);

        String[] diets = null;
        // Plan numbers follow the list positions in CaloriesPlanActivity, so the
        // list_calories_plan order must match these cases. Any other value leaves diets null and
        // the page blank.
        switch (plan) {
            case 0:
                diets = getResources().getStringArray(R.array.diet_plan_1800);
                break;
            case 1:
                diets = getResources().getStringArray(R.array.diet_plan_2000);
                break;
            case 2:
                diets = getResources().getStringArray(R.array.diet_plan_2400);
                break;
            case 3:
                diets = getResources().getStringArray(R.array.diet_plan_3000);
                break;
            case 4:
                diets = getResources().getStringArray(R.array.diet_plan_3600);
                break;
            case 5:
                diets = getResources().getStringArray(R.array.diet_plan_4000);
                break;
            case 6:
                diets = getResources().getStringArray(R.array.diet_plan_kato);
                break;
            case 7:
                diets = getResources().getStringArray(R.array.diet_plan_pales);
                break;
        }

        // This guards against short arrays. With plan 2 and day 4, the fifth entry of
        // diet_plan_2400 is loaded; an array with fewer than five entries shows nothing for that
        // day.
        if (diets != null && diets.length > day) {
            String content = diets[day];
            // Each array entry is a file name relative to the assets diet folder.
            webView.loadUrl("file:///android_asset/diet/" + content);
        }
    }
}
