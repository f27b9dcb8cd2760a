/*
 * Robolectric tests that walk the onboarding question pager to home, switch the five home pages by
 * bottom navigation, and drive the plus and minus stepper of the height question. openQuestions
 * follows the start button's intent into a built WelcomeQuestionActivity, and page finds the
 * fragment view the pager shows. click, shown and firstTab read which fragment the home container
 * holds. The navigation test clears the onboarding flag before launching so that home opens. The
 * question tests expect the start screen.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.fragment.FavouriteFragment;
import com.galsatro.gymworkout.fragment.GymFragment;
import com.galsatro.gymworkout.fragment.PlanFragment;
import com.galsatro.gymworkout.fragment.ToolsFragment;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.WelcomeQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingHomeTest {

    /** Starts the app (fresh install: Get started) and taps its start button. */
    private static WelcomeQuestionActivity openQuestions() throws Exception {
        Activity start = AppStart.launch();
        start.findViewById(R.id.btnStart).performClick();
        // Robolectric records the started intent instead of starting the screen, so it is taken
        // here and built by hand; setup runs the activity up to resumed.
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(WelcomeQuestionActivity.class, next).setup().get();
    }

    private static View page(WelcomeQuestionActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>;
        // a page not yet attached gives null here and getView then throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView();
    }

    @Test
    public void answeringTheTenPagesOpensHomeAndEndsOnboarding() throws Exception {
        WelcomeQuestionActivity questions = openQuestions();
        // Ten pages in all: the first seven are answered with the second choice and the last three
        // with Next, and page is read again each time because every tap is expected to move the
        // pager on.
        for (int i = 0; i < 7; i++) {
            page(questions).findViewById(R.id.btn2).performClick();
        }
        for (int i = 0; i < 3; i++) {
            page(questions).findViewById(R.id.btnNext).performClick();
        }
        Intent home = shadowOf(questions).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(questions.isFinishing());
        assertFalse(WorkoutPrefs.getInstance().isOnboarding(questions));
    }

    @Test
    public void bottomNavigationShowsTheFivePages() throws Exception {
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = (HomeActivity) AppStart.launch();
        // firstTab takes what the adapter's getItem returns for page 0, so only its class is
        // compared, not the fragment on screen.
        assertEquals(GymFragment.class, firstTab(home).getClass());
        click(home, R.id.nav_plans);
        assertEquals(PlanFragment.class, firstTab(home).getClass());
        click(home, R.id.nav_nutrition);
        // Nutrition and tools both show ToolsFragment and differ only in its type argument, 0 and
        // 1.
        assertEquals(0, ((ToolsFragment) shown(home)).getArguments().getInt("type"));
        click(home, R.id.nav_tools);
        assertEquals(1, ((ToolsFragment) shown(home)).getArguments().getInt("type"));
        click(home, R.id.nav_favourites);
        assertTrue(shown(home) instanceof FavouriteFragment);
        click(home, R.id.nav_workouts);
        assertEquals(GymFragment.class, firstTab(home).getClass());
    }

    private static void click(HomeActivity home, int itemId) {
        home.findViewById(itemId).performClick();
        // The navigation swaps fragments through a transaction posted to the main looper; idling
        // runs it before shown reads the container.
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment firstTab(HomeActivity home) {
        // The shown fragment's view must hold a viewpager with a FragmentPagerAdapter, or this
        // throws.
        ViewPager pager = shown(home).getView().findViewById(R.id.viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void plusAndMinusStepTheNumberNeverBelowZeroAndSkipText() throws Exception {
        WelcomeQuestionActivity questions = openQuestions();
        ((ViewPager) questions.findViewById(R.id.viewPager)).setCurrentItem(8);
        // setCurrentItem(8) above jumps straight to the ninth page, the height question, without
        // answering the earlier ones.
        View height = page(questions);
        EditText value = height.findViewById(R.id.editText);
        // Worked steps: 180 plus one gives 181; an empty field counts as 0, so plus gives 1, and
        // two minuses from 1 stop at 0 instead of -1.
        assertEquals("180", value.getText().toString());
        height.findViewById(R.id.btnPlus).performClick();
        assertEquals("181", value.getText().toString());

        value.setText("");
        height.findViewById(R.id.btnPlus).performClick();
        assertEquals("1", value.getText().toString());
        height.findViewById(R.id.btnMinus).performClick();
        height.findViewById(R.id.btnMinus).performClick();
        assertEquals("0", value.getText().toString());

        // Both buttons leave a value that is not a whole number as typed.
        value.setText("12a");
        height.findViewById(R.id.btnPlus).performClick();
        height.findViewById(R.id.btnMinus).performClick();
        assertEquals("12a", value.getText().toString());

        // The second unit option swaps the cm view for the inch view and hides the plus button.
        height.findViewById(R.id.txtOption2).performClick();
        assertEquals(View.GONE, height.findViewById(R.id.view_cm).getVisibility());
        assertEquals(View.VISIBLE, height.findViewById(R.id.view_inch).getVisibility());
        assertEquals(View.GONE, height.findViewById(R.id.btnPlus).getVisibility());
    }
}
