/*
 * Robolectric tests of the plans feature: a built-in plan's days and a day's exercises, creating
 * an own plan and adding and deleting an exercise in it, refusing a blank name, and the section
 * arithmetic of PlanListAdapter2. Before each test, startHome runs AsyncTask work inline and
 * clears the onboarding flag. It then launches HomeActivity into home and removes every user plan.
 * open and clickText follow a tap on a list row into the screen it starts; rows counts a screen's
 * list through its adapter.
 */
package com.galsatro.gymworkout;

import static com.galsatro.gymworkout.Screens.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.activity.MyPlanListActivity;
import com.galsatro.gymworkout.activity.PlanDetailActivity;
import com.galsatro.gymworkout.activity.PlanWorkoutListActivity;
import com.galsatro.gymworkout.adapter.PlanListAdapter2;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.model.WorkoutPlan;
import com.galsatro.gymworkout.plan.PlanCategory;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        // The plan list loads in an AsyncTask; run it on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Onboarding off, so the launch lands on HomeActivity and the cast holds.
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        home = (HomeActivity) AppStart.launch();
        // The database helper is a process-wide singleton, so plans of an earlier test are removed.
        DatabaseCopier db = DatabaseCopier.getInstance(home);
        // Emptying the table is what lets the create test expect exactly one row and the
        // blank-name test none.
        for (WorkoutPlan plan : db.getMyPlans()) {
            db.deleteMyPlan(plan);
        }
    }

    /** Clicks the row of a RecyclerView that shows the text, and returns the screen it opens. */
    private <T extends Activity> T open(Activity from, int listId, String text, Class<T> screen) {
        RecyclerView list = from.findViewById(listId);
        clickText(list, text);
        // The click only records the intent; its target is checked, then the screen is built and
        // resumed by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void clickText(RecyclerView list, String text) {
        // Only rows laid out at the moment are searched, so the wanted row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = findText(row, text);
            if (label != null) {
                (label.hasOnClickListeners() ? label : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static int rows(Activity screen) {
        // Counts through the adapter, so rows out of view are counted too.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Home → Plans page, whose first tab is the plan list. */
    private void showPlans() {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_plans);
        // Selecting the item replaces the page through a posted fragment transaction; idling
        // commits it so recyclerViewPlan exists.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void freePlanOpensItsDaysAndADayItsExercises() {
        showPlans();
        PlanDetailActivity days = open(home, R.id.recyclerViewPlan, "Beginner Full Body", PlanDetailActivity.class);
        RecyclerView dayList = days.findViewById(R.id.recyclerView);
        // The built-in plan shows seven days, one expected to read 3 exercises and one Rest;
        // Monday then holds three exercises.
        assertEquals(7, dayList.getAdapter().getItemCount());
        assertTrue(findText(dayList, "3 exercises") != null);
        assertTrue(findText(dayList, "Rest") != null);
        PlanWorkoutListActivity exercises = open(days, R.id.recyclerView, "Monday", PlanWorkoutListActivity.class);
        RecyclerView list = exercises.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(findText(list, "Barbell Squat") != null);
        // A built-in plan's day hides the add button, whereas the own plan's day in the next test
        // is edited through it.
        assertEquals(View.GONE, exercises.findViewById(R.id.floatingActionButton).getVisibility());
    }

    @Test
    public void myPlanIsCreatedAndGetsAnExerciseAddedAndDeleted() {
        showPlans();
        home.findViewById(R.id.floatingActionButton).performClick();
        MyPlanListActivity myPlans = Robolectric.buildActivity(MyPlanListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) myPlans.findViewById(R.id.editTextPlanName)).setText("Leg day");
        myPlans.findViewById(R.id.buttonCreatePlan).performClick();
        // Idling runs work posted to the main looper before the list is counted; one row is
        // expected because startHome removed every earlier plan.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows(myPlans));

        PlanDetailActivity days = open(myPlans, R.id.recyclerView, "Leg day", PlanDetailActivity.class);
        PlanWorkoutListActivity exercises = open(days, R.id.recyclerView, "Tuesday", PlanWorkoutListActivity.class);
        exercises.findViewById(R.id.floatingActionButton).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 4 of the dialog's list, with no row view, and the day is then expected to
        // list Barbell Squat.
        picker.getListView().performItemClick(null, 4, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView list = exercises.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(findText(list, "Barbell Squat") != null);

        // The delete icon on the single row removes the exercise; the count is read after idling.
        list.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void blankPlanNameIsRefused() {
        MyPlanListActivity myPlans = Robolectric.buildActivity(MyPlanListActivity.class).setup().get();
        ((EditText) myPlans.findViewById(R.id.editTextPlanName)).setText("   ");
        myPlans.findViewById(R.id.buttonCreatePlan).performClick();
        // A name of only spaces counts as blank: a toast with plan_name_required is shown and no
        // plan is added.
        assertEquals(myPlans.getString(R.string.plan_name_required), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(myPlans));
    }

    @Test
    public void onlyTheFirstPlanIsFreeAndPositionsMapToSections() {
        // Sections of 2, 0 and 1 plans: header, 2 items, header, header, item.
        List<PlanCategory> categories = new ArrayList<>();
        for (int count : new int[]{2, 0, 1}) {
            PlanCategory category = new PlanCategory("c" + count);
            // nCopies repeats one empty WorkoutPlan for every item, so only the counts matter.
            category.setItems(Collections.nCopies(count, new WorkoutPlan()));
            categories.add(category);
        }
        PlanListAdapter2 adapter = new PlanListAdapter2(home, categories, null);
        // Worked example: three headers, one per section including the empty one, plus 2 + 0 + 1
        // items gives 6 positions.
        assertEquals(6, adapter.getItemCount());
        int[] sections = {0, 0, 0, 1, 2, 2};
        // Headers map to -1 within their section: position 3 is the empty section 1's header and
        // position 4 the header of section 2, whose first item is position 5.
        int[] positions = {-1, 0, 1, -1, -1, 0};
        for (int i = 0; i < 6; i++) {
            assertEquals(sections[i], adapter.getSection(i));
            assertEquals(positions[i], adapter.getPositionInSection(i));
        }
        // Only the pair (0, 0), the first item of the first section, is expected free.
        assertTrue(adapter.isFreeItem(0, 0));
        assertFalse(adapter.isFreeItem(1, 0));
        assertFalse(adapter.isFreeItem(0, 2));
    }
}
