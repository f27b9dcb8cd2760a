/*
 * Shows one day of the meal plan as two swipeable tabs, standard and vegetarian. The caller passes
 * dietDay, vegetDay and day as intent extras. setupDietPager wraps each DietDay in a
 * DietDayFragment inside DayPagerAdapter. The tab layout is then attached to the pager and given
 * its icons.
 */
package com.galsatro.gymworkout.home;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseActivity;
import com.galsatro.gymworkout.home.adapter.DayPagerAdapter;
import com.galsatro.gymworkout.home.model.DietDay;

public class MealDetailActivity extends BaseActivity {

    DietDay dietDay;
    DietDay vegetDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The title falls back to day 1 when the extra is missing; ThirstyDayMealActivity passes
        // position + 1.
        toolbar.setTitle("Day " + getIntent().getIntExtra("day", 1));
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        setupDietPager();

        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        showAdBanner(findViewById(R.id.ad_linear));


    }


    private void setupDietPager() {
        DayPagerAdapter adapter = new DayPagerAdapter(getSupportFragmentManager());
        dietDay = (DietDay) getIntent().getSerializableExtra("dietDay");
        vegetDay = (DietDay) getIntent().getSerializableExtra("vegetDay");

        // The order of addFragment sets the tab order (0 standard, 1 vegetarian), and
        // setupTabIcons relies on that order.
        adapter.addFragment(DietDayFragment.newInstance(dietDay), "Standard Diet");
        adapter.addFragment(DietDayFragment.newInstance(vegetDay), "Vegetarian Diet");
        viewPager.setAdapter(adapter);

    }

    private void setupTabIcons() {
        // getTabAt returns null for a missing index, so this must run after setupWithViewPager has
        // created both tabs.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_meat);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_vegetarian);

    }

    private TabLayout tabLayout;
    private ViewPager viewPager;
}
