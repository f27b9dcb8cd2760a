/*
 * Shows one advanced diet plan as seven swipeable day tabs. onCreate reads the plan index and an
 * optional title from the launching intent. setupViewPager then builds one CaloriesDayFragment per
 * weekday for that plan, and the TabLayout is bound to the pager. selectedPlan must be set before
 * setupViewPager runs, because each fragment copies it when it is created.
 */
package com.galsatro.gymworkout.nutrition.special;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.home.adapter.DayPagerAdapter;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class Calories30DaysActivity extends NutritionBaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * This is the plan index from the intent extra "plan". It stays 0 when the extra is absent,
     * which selects the first plan.
     */
    int selectedPlan = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories30_days);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if(getIntent() != null){
            selectedPlan = getIntent().getIntExtra("plan", 0);
            String title = getIntent().getStringExtra("title");
            // An empty or missing title leaves the layout's toolbar title in place.
            if(!TextUtils.isEmpty(title)){
                toolbar.setTitle(title);
            }
        }

        showAdBanner(findViewById(R.id.ad_linear));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // This runs after viewPager is found and the intent is read, and the tabs are bound only
        // once the pager has an adapter.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
        // With seven pages, a limit of seven keeps every day's fragment alive, so swiping never
        // rebuilds a day's web view.
        viewPager.setOffscreenPageLimit(7);
    }

    private void setupViewPager() {
        DayPagerAdapter adapter = new DayPagerAdapter(getSupportFragmentManager());

        // Day arguments run from 0 to 6 in tab order, Monday first, and each one indexes the
        // plan's string array in CaloriesDayFragment.
        CaloriesDayFragment week_1 = CaloriesDayFragment.newInstance(selectedPlan, 0);
        CaloriesDayFragment week_2 = CaloriesDayFragment.newInstance(selectedPlan, 1);
        CaloriesDayFragment week_3 = CaloriesDayFragment.newInstance(selectedPlan, 2);
        CaloriesDayFragment week_4 = CaloriesDayFragment.newInstance(selectedPlan, 3);
        CaloriesDayFragment week_5 = CaloriesDayFragment.newInstance(selectedPlan, 4);
        CaloriesDayFragment week_6 = CaloriesDayFragment.newInstance(selectedPlan, 5);
        CaloriesDayFragment week_7 = CaloriesDayFragment.newInstance(selectedPlan, 6);

        adapter.addFragment(week_1, "Monday");
        adapter.addFragment(week_2, "Tuesday");
        adapter.addFragment(week_3, "Wednesday");
        adapter.addFragment(week_4, "Thursday");
        adapter.addFragment(week_5, "Friday");
        adapter.addFragment(week_6, "Saturday");
        adapter.addFragment(week_7, "Sunday");
        viewPager.setAdapter(adapter);
    }
}
