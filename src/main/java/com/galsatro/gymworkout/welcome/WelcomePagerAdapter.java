/*
 * Supplies the ten pages of the welcome pager: seven question pages from GoalQuestionFragment
 * followed by three number pages from PhysicalStatsFragment, each built with its page type.
 */
package com.galsatro.gymworkout.welcome;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }

    // Pages 0-6 are choice questions, pages 7-9 ask for age, height and weight
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and FragmentPagerAdapter calls getItem only when no
        // fragment exists yet for that position; a position n below 7 maps to question n+1, so
        // position 3 gives the target-area question.
        switch (position) {
            case 0:
                return GoalQuestionFragment.newInstance(1);
            case 1:
                return GoalQuestionFragment.newInstance(2);
            case 2:
                return GoalQuestionFragment.newInstance(3);
            case 3:
                return GoalQuestionFragment.newInstance(4);
            case 4:
                return GoalQuestionFragment.newInstance(5);
            case 5:
                return GoalQuestionFragment.newInstance(6);
            case 6:
                return GoalQuestionFragment.newInstance(7);
            case 7:
                return PhysicalStatsFragment.newInstance(1);
            case 8:
                return PhysicalStatsFragment.newInstance(2);
            case 9:
                return PhysicalStatsFragment.newInstance(3);
        }
        // Positions outside 0..9 log a warning and yield null; getCount keeps the pager within
        // that range.
        Log.w("ViewPagerAdapter", "Invalid position " + position);
        return null;
    }

    @Override
    public int getCount() {
        return 10;
    }
}
