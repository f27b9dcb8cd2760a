/*
 * Covers the HOME workout levels, the run that plays a level's exercises, the 30-day challenge
 * order and the pausable CountdownTimer. Most tests build the screen under test straight from an
 * intent filled with LevelUtils data, skipping the menus. start checks that an intent targets the
 * expected class, then builds that activity and sets it up. Runs are driven by advancing the
 * paused main looper in minutes; the timer test advances it in seconds to check the exact time
 * remaining.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.fragment.LevelsFragment;
import com.galsatro.gymworkout.home.ChallengeDetailActivity;
import com.galsatro.gymworkout.home.ExerciseRunActivity;
import com.galsatro.gymworkout.home.ListExerciseActivity;
import com.galsatro.gymworkout.home.TrackerStatsHomeActivity;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.util.CountdownTimer;
import com.galsatro.gymworkout.util.WorkoutPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeWorkoutTest {

    /** Home → Workouts → HOME tab: the list of levels. */
    private static RecyclerView homeLevels() throws Exception {
        // There is no @Before here: each test that needs the level list launches home itself,
        // turning onboarding off first.
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = (HomeActivity) AppStart.launch();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // Matched by class and by type argument 0, so only the HOME levels page is taken.
            if (page instanceof LevelsFragment && page.getArguments().getInt("type") == 0) {
                return layout(page.getView().findViewById(R.id.recycleLevel));
            }
        }
        // Reached only when no child fragment matches, failing the test with a plain message.
        throw new AssertionError("no HOME levels page");
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        // 4000 pixels tall, so every level or exercise row used here is laid out and getChildAt
        // can reach it.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freeLevelListsItsExercises() throws Exception {
        RecyclerView levels = homeLevels();
        levels.getChildAt(0).performClick();
        // The RecyclerView's context is the home activity, which is the one that started the next
        // screen.
        Activity home = (Activity) levels.getContext();
        ListExerciseActivity list = start(ListExerciseActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView exercises = layout(list.findViewById(R.id.recycleExercise));
        // The free first level holds four exercises, the first being Jumping Jacks for 0:30.
        assertEquals(4, exercises.getAdapter().getItemCount());
        assertEquals("Jumping Jacks", ((TextView) exercises.getChildAt(0).findViewById(R.id.txtExercise)).getText().toString());
        assertEquals("0:30", ((TextView) exercises.getChildAt(0).findViewById(R.id.txtDuration)).getText().toString());
    }

    @Test
    public void lockedLevelShowsPremiumDialog() throws Exception {
        RecyclerView levels = homeLevels();
        // The second level is locked: clicking it shows the Go Premium dialog and starts no
        // screen.
        levels.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Go Premium!", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf((Activity) levels.getContext()).getNextStartedActivity());
    }

    @Test
    public void levelRunEndsOnStatsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListExerciseActivity.class)
                .putExtra("levelData", LevelUtils.getLevelsData(RuntimeEnvironment.getApplication()).getData().get(0))
                .putExtra("title", "Beginner");
        ListExerciseActivity list = Robolectric.buildActivity(ListExerciseActivity.class, intent).setup().get();
        list.findViewById(R.id.floatingStartButton).performClick();
        ExerciseRunActivity run = start(ExerciseRunActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Jumping Jacks", text(run, R.id.txtRunName));
        assertTrue(text(run, R.id.txtRunDescription).startsWith("Stand with your feet together"));
        // Two minutes of paused-clock time cover the whole run, which the stats screen reports as
        // 1:50 over 4 exercises. The run then finishes itself and starts the stats screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        TrackerStatsHomeActivity stats = start(TrackerStatsHomeActivity.class, shadowOf(run).getNextStartedActivity());
        assertTrue(run.isFinishing());
        assertEquals("Beginner", text(stats, R.id.textViewPlanName));
        assertEquals("1:50", text(stats, R.id.textViewDuration));
        assertEquals("4", text(stats, R.id.textViewTotalExercises));
    }

    @Test
    public void challengeDayGoesInOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailActivity.class)
                .putExtra("plan", LevelUtils.get30DaysPlan(RuntimeEnvironment.getApplication())[0].planList.get(0));
        ActivityController<ChallengeDetailActivity> controller = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup();
        ChallengeDetailActivity detail = controller.get();
        RecyclerView days = layout(detail.findViewById(R.id.recycle30days));
        // Day 2 is refused while Day 1 is unfinished: a toast appears and no screen is started.
        days.getChildAt(1).performClick();
        assertEquals("Please finish the previous day first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        days.getChildAt(0).performClick();
        ListExerciseActivity list = start(ListExerciseActivity.class, shadowOf(detail).getNextStartedActivity());
        list.findViewById(R.id.floatingStartButton).performClick();
        ExerciseRunActivity run = start(ExerciseRunActivity.class, shadowOf(list).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        TrackerStatsHomeActivity stats = start(TrackerStatsHomeActivity.class, shadowOf(run).getNextStartedActivity());
        assertEquals("Day 1", text(stats, R.id.textViewPlanDay));

        // Pauses and resumes the challenge screen, then lays the list out again so its rows
        // reflect the finished Day 1 before Day 2 is clicked.
        controller.pause().resume();
        layout(days).getChildAt(1).performClick();
        assertEquals("Day 2", start(ListExerciseActivity.class, shadowOf(detail).getNextStartedActivity()).getSupportActionBar().getTitle());
    }

    @Test
    public void countdownPauseKeepsTimeLeft() {
        // A one-element array lets the anonymous timer record onFinish, since a captured local
        // must be effectively final.
        final boolean[] finished = {false};
        CountdownTimer timer = new CountdownTimer(10000, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }.start();
        // Worked numbers: the timer starts at 10000 ms and 3 s of running leaves 7000. The 20 s
        // while paused take nothing. After resume, 6 s leave 1000, and one more second reaches 0
        // and calls onFinish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        timer.pause();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(7000, timer.getMillisLeft());
        timer.resume();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1000, timer.getMillisLeft());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(finished[0]);
    }
}
