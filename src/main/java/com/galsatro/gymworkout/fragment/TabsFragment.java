/*
 * Hosts three tabs in a ViewPager and picks the pages from the "type" argument. Type 0 shows
 * GymFragment and the two LevelsFragment variants, types 0 and 1. Any other value shows
 * PlanFragment, ChallengeFragment and DumbbellFragment. The pager needs its adapter before the
 * TabLayout is linked, and the tabs must exist before their icons are set.
 */
package com.galsatro.gymworkout.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.dumbbell.DumbbellFragment;
import com.galsatro.gymworkout.home.ChallengeFragment;
import com.galsatro.gymworkout.home.adapter.DayPagerAdapter;

public class TabsFragment extends Fragment {

    public static TabsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no fallback here: arguments must be present, as newInstance ensures, or
        // getArguments gives null and this line throws.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_tab1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

    }

    private void setupViewPager() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        DayPagerAdapter adapter = new DayPagerAdapter(getChildFragmentManager());
        if(type == 0){
            adapter.addFragment(new GymFragment(), "GYM");
            adapter.addFragment( LevelsFragment.newInstance(0), "HOME");
            adapter.addFragment(LevelsFragment.newInstance(1), "DUMBBELL");
        }
        else {
            adapter.addFragment(new PlanFragment(), "GYM");
            adapter.addFragment(new ChallengeFragment(), "HOME");
            adapter.addFragment(new DumbbellFragment(), "DUMBBELL");
        }


        viewPager.setAdapter(adapter);
    }

    private void setupTabs(){
        // Both branches add exactly three pages, so tabs 0 to 2 exist. Their icons follow the page
        // order GYM, HOME, DUMBBELL.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_gym);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_home);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tab_dumbbell);

        // The indicator colour marks which type is being shown.
        if(type == 0){
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00f57c"));
        }else{
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#f57d00"));
        }

    }

}
