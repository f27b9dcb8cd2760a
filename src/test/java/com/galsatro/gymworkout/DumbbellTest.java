/*
 * Drives the dumbbell section end to end under Robolectric. Each test launches home with
 * onboarding off, reaches a DUMBBELL tab through the bottom navigation and the pager, then follows
 * clicks from screen to screen. Nothing really starts: next pops the intent the current activity
 * started, checks its target class and builds that activity from the same intent. A later
 * assertNull on getNextStartedActivity therefore proves a click started nothing. Program progress
 * is read back from WorkoutPrefs under d_program_starter, and every click is followed by idling
 * the paused main looper so posted work runs before the assertions.
 */
package com.galsatro.gymworkout;

import static com.galsatro.gymworkout.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.dumbbell.DetailDExerciseActivity;
import com.galsatro.gymworkout.dumbbell.DumbbellTrackerActivity;
import com.galsatro.gymworkout.dumbbell.ListDExerciseActivity;
import com.galsatro.gymworkout.dumbbell.ProgramDetailActivity;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.PurchaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DumbbellTest {

    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        // Set before AppStart.launch so the launch sees onboarding turned off; the cast on the
        // next line relies on the launched screen then being HomeActivity.
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        home = (HomeActivity) AppStart.launch();
    }

    /** Home → the page of the navigation item → its DUMBBELL tab; returns that tab's view. */
    private View dumbbellTab(int navItem) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(navItem);
        // Each idle runs what the previous change posted; pager index 2 is the DUMBBELL tab.
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** Clicks the view showing the text (or its nearest clickable parent). */
    private static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view " + text, view);
        // The text often sits on a child TextView while the listener is on its row, so the loop
        // climbs parents until one has a click listener; the text view must have such an ancestor.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // once; setup() takes the new activity through create, start, resume and visible so its
        // views exist.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private ActivityController<ProgramDetailActivity> openStarterProgram() {
        click(dumbbellTab(R.id.nav_plans), "Full Body Starter");
        return next(home, ProgramDetailActivity.class);
    }

    @Test
    public void freeWorkoutListsItsExercisesWithRepsAndDuration() {
        RecyclerView workouts = dumbbellTab(R.id.nav_workouts).findViewById(R.id.recycleLevel);
        workouts.getChildAt(0).performClick();
        ListDExerciseActivity list = next(home, ListDExerciseActivity.class).get();
        View rows = list.findViewById(R.id.recycleExercise);
        // findText returns the exercise name's TextView, and its parent is the row holding
        // txtDuration. A rep exercise shows its three set counts as Reps: 12-12-12, while a timed
        // one such as Farmer's Carry shows mm:ss, here 00:45.
        assertEquals("Reps: 12-12-12", ((TextView) ((View) findText(rows, "Dumbbell Curl").getParent())
                .findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("00:45", ((TextView) ((View) findText(rows, "Farmer's Carry").getParent())
                .findViewById(R.id.txtDuration)).getText().toString());
    }

    @Test
    public void programDayOpensItsExercisesAndARowItsDetail() {
        ProgramDetailActivity days = openStarterProgram().get();
        click(days.findViewById(R.id.recycle30days), "Day 1");
        ListDExerciseActivity list = next(days, ListDExerciseActivity.class).get();
        View rows = list.findViewById(R.id.recycleExercise);
        assertNotNull(findText(rows, "Reps: 12-12-12"));
        assertNotNull(findText(rows, "00:30"));

        click(rows, "Farmer's Carry");
        DetailDExerciseActivity detail = next(list, DetailDExerciseActivity.class).get();
        assertEquals("Farmer's Carry", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txtDescription)).getText().toString().startsWith("Hold a heavy dumbbell"));
    }

    @Test
    public void finishedDayMovesProgressOnToARestDayAndResetSetsItBack() {
        ActivityController<ProgramDetailActivity> controller = openStarterProgram();
        ProgramDetailActivity days = controller.get();
        click(days.findViewById(R.id.recycle30days), "Day 2");
        // Day 2 is refused with a toast while Day 1 is unfinished, and no screen is started.
        assertEquals("Please finish the previous day first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(days).getNextStartedActivity());

        click(days.findViewById(R.id.recycle30days), "Day 1");
        ListDExerciseActivity list = next(days, ListDExerciseActivity.class).get();
        list.findViewById(R.id.floatingStartButton).performClick();
        DumbbellTrackerActivity tracker = next(list, DumbbellTrackerActivity.class).get();
        View trackerRoot = root(tracker);
        // Goblet Squat: three rep sets, each ended with Done, the rests skipped but the last.
        assertNotNull(findText(trackerRoot, "12 reps"));
        // Three passes: Done ends each set, and Skip cuts the rest after the first two sets. After
        // the third set the rest is left to run on the clock.
        for (int set = 0; set < 3; set++) {
            click(trackerRoot, "Done");
            if (set < 2) {
                click(trackerRoot, "Skip");
            }
        }
        // Advances the paused clock 45 seconds so the unskipped final rest runs out and the
        // tracker moves on to Farmer's Carry.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        // Farmer's Carry counts its 30 seconds down, then the day is done.
        assertNotNull(findText(trackerRoot, "Farmer's Carry"));
        // 31 seconds covers the 30-second countdown plus one to pass its end; the tracker then
        // finishes itself and progress reads 1, one day done.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(tracker.isFinishing());
        assertEquals(1, WorkoutPrefs.getInstance().getInt(days, "d_program_starter"));

        // Sends the program screen through pause and resume, as when returning from the tracker,
        // before Day 2 is clicked again.
        controller.pause().resume();
        click(days.findViewById(R.id.recycle30days), "Day 2");
        ListDExerciseActivity rest = next(days, ListDExerciseActivity.class).get();
        // Day 2 is a rest day: its list shows the rest card and hides the start button, and just
        // opening it moves progress from 1 to 2.
        assertEquals(View.VISIBLE, rest.findViewById(R.id.mCardRestLayout).getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.floatingStartButton).getVisibility());
        assertEquals(2, WorkoutPrefs.getInstance().getInt(days, "d_program_starter"));

        // Restart asks for confirmation in an androidx AlertDialog. Accepting it sets progress
        // back to 0, so Day 2 is locked again and its click starts nothing.
        shadowOf(days).clickMenuItem(R.id.menu_restart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, WorkoutPrefs.getInstance().getInt(days, "d_program_starter"));
        click(days.findViewById(R.id.recycle30days), "Day 2");
        assertNull(shadowOf(days).getNextStartedActivity());
    }

    @Test
    public void lockedProgramOffersPremium() {
        click(dumbbellTab(R.id.nav_plans), "Fat Burn");
        assertNull(shadowOf(home).getNextStartedActivity());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownExerciseClosesTheDetailWithAMessage() {
        // 999 is used as an id with no exercise; the detail screen finishes during setup and shows
        // a toast instead of showing the exercise.
        Intent intent = new Intent(home, DetailDExerciseActivity.class).putExtra("ex_id", 999);
        DetailDExerciseActivity detail = Robolectric.buildActivity(DetailDExerciseActivity.class, intent).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals("Exercise not found", ShadowToast.getTextOfLatestToast());
    }
}
