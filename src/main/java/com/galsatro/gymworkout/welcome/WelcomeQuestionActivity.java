/*
 * Runs the onboarding pager. onCreate fills the ViewPager with a WelcomePagerAdapter. goNext is
 * the single way forward, used by the pages' next button or called directly, and it advances one
 * page until the adapter's count is reached. Finishing this activity after Home starts keeps Back
 * from reopening the questions.
 */
package com.galsatro.gymworkout.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.util.WorkoutPrefs;

/**
 * Pages through the onboarding questions; after the last one onboarding is done and Home opens.
 */
public class WelcomeQuestionActivity extends AppCompatActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_question);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new WelcomePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Shows the next page, or on the last page stores onboarding as done and opens Home.
     */
    public void goNext() {
        // For example, with four pages, pages 0 to 2 step forward. On page 3, next = 4 is not
        // below the count, so onboarding ends.
        int next = viewPager.getCurrentItem() + 1;
        if (next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            WorkoutPrefs.getInstance().setOnboarding(this, false);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * The next button of the age, height and weight pages.
     */
    public void onNextClick(View view) {
        goNext();
    }
}
