/*
 * Checks the nutrition section: each row of its tool list opens the right screen, and the diet
 * plans, daily meal tabs, protein calculator and premium gate behave as expected. open resolves
 * the activity class from an intent's component name, builds it and idles the looper, in place of
 * the system starting it. texts flattens a view tree into its TextView contents, so assertions can
 * match visible text without knowing layout ids. One test sets BillingService's paid flag, and it
 * is reset after every test so later tests see the unpaid state.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.home.MealDetailActivity;
import com.galsatro.gymworkout.home.ThirstyDayMealActivity;
import com.galsatro.gymworkout.home.adapter.DayPagerAdapter;
import com.galsatro.gymworkout.nutrition.DietPlanActivity;
import com.galsatro.gymworkout.nutrition.FoodCalorieActivity;
import com.galsatro.gymworkout.nutrition.TipNutritionActivity;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriTDEE;
import com.galsatro.gymworkout.nutrition.calories.PrehranaProgramiKetogenaDijeta;
import com.galsatro.gymworkout.nutrition.special.Calories30DaysActivity;
import com.galsatro.gymworkout.nutrition.special.CaloriesPlanActivity;
import com.galsatro.gymworkout.stub.BillingService;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.utils.ProteinActivity;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NutritionTest {

    @After
    public void unpaid() {
        BillingService.setPaid(false);
    }

    /** Starts the screen that an intent names, the way the app would. */
    private static Activity open(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity, failing the test instead of
        // building some other class.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Walks the tree depth-first in child order. A TextView gives its text plus a newline, a
     * ViewGroup gives the joined texts of its children, and any other view gives an empty string.
     * A row with the single label Tips yields Tips followed by one newline.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void eachNutritionRowOpensItsScreen() throws Exception {
        WorkoutPrefs.getInstance().setOnboarding(ApplicationProvider.getApplicationContext(), false);
        Activity home = AppStart.launch();
        // Nutrition is selected by clicking the bottom navigation item's own view.
        home.findViewById(R.id.nav_nutrition).performClick();
        ShadowLooper.idleMainLooper();
        // The page's view is made anew, as when it is detached and attached, with its rows once.
        FragmentManager pages = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment tools = pages.findFragmentById(R.id.container);
        pages.beginTransaction().detach(tools).commitNow();
        pages.beginTransaction().attach(tools).commitNow();
        RecyclerView list = home.findViewById(R.id.list);
        String[] titles = {"30 DAYS MEAL PLAN", "Diet Plans", "Special Diet Plans", "Protein Calculator",
                "Food Calorie", "Calories Calculator", "Tips"};
        Class<?>[] screens = {ThirstyDayMealActivity.class, DietPlanActivity.class, CaloriesPlanActivity.class,
                ProteinActivity.class, FoodCalorieActivity.class, KalkulatoriTDEE.class, TipNutritionActivity.class};
        // Seven rows, matched by index to the titles and screens arrays below.
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Scrolling to the row and idling makes the layout manager bind it, so
            // findViewByPosition finds rows that start off screen.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.getLayoutManager().findViewByPosition(i);
            // Exact equality with a single title line means the row shows one piece of text, its
            // title, and nothing else.
            assertEquals(titles[i] + "\n", texts(row));
            assertNotNull(((ImageView) row.findViewById(R.id.imageViewIcon)).getDrawable());
            row.performClick();
            // Each click's intent is consumed here, so the next pass sees only the intent its own
            // row started.
            Activity screen = open(shadowOf(home).getNextStartedActivity());
            assertEquals(screens[i], screen.getClass());
        }
    }

    @Test
    public void dietPlanNameOpensItsMenu() throws Exception {
        DietPlanActivity plans = Robolectric.buildActivity(DietPlanActivity.class).setup().get();
        ListView list = plans.findViewById(R.id.listaPrehranaProgrami);
        assertEquals(11, list.getAdapter().getCount());
        // Position 10 is the eleventh and last plan. No view is passed, so the click handler has
        // only the position to go by.
        list.performItemClick(null, 10, 10);
        Activity menu = open(shadowOf(plans).getNextStartedActivity());
        assertEquals(PrehranaProgramiKetogenaDijeta.class, menu.getClass());
        assertTrue(texts(menu.findViewById(android.R.id.content)).contains("Bacon and eggs"));
    }

    @Test
    public void dietDayTabsListThatDaysMeals() throws Exception {
        ThirstyDayMealActivity days = Robolectric.buildActivity(ThirstyDayMealActivity.class).setup().get();
        RecyclerView grid = days.findViewById(R.id.recycle30Meal);
        // Thirty day cells; position 1 is the second day.
        assertEquals(30, grid.getAdapter().getItemCount());
        grid.getLayoutManager().findViewByPosition(1).performClick();
        MealDetailActivity day = (MealDetailActivity) open(shadowOf(days).getNextStartedActivity());
        ViewPager pager = day.findViewById(R.id.viewpager);
        DayPagerAdapter tabs = (DayPagerAdapter) pager.getAdapter();
        assertEquals("Standard Diet", tabs.getPageTitle(0));
        assertEquals("Vegetarian Diet", tabs.getPageTitle(1));
        String standard = texts(tabs.getItem(0).getView());
        String vegetarian = texts(tabs.getItem(1).getView());
        // Each meal heading and item is its own TextView, hence a newline after every line; the
        // whole text is passed as the failure message.
        assertTrue(standard, standard.contains("Breakfast\n- 2 boiled eggs\n- Wholegrain toast\n"));
        assertTrue(vegetarian, vegetarian.contains("Breakfast\n- Tofu scramble\n- Wholegrain toast\n"));
    }

    @Test
    public void proteinForWeightAndGoal() {
        ProteinActivity protein = Robolectric.buildActivity(ProteinActivity.class).setup().get();
        ((EditText) protein.findViewById(R.id.editWeight)).setText("80");
        protein.findViewById(R.id.radioMuscle).performClick();
        protein.findViewById(R.id.btnCalculateProtein).performClick();
        // A weight of 80 with the muscle goal gives 128, which is 80 times 1.6.
        assertEquals("128 g protein a day", ((TextView) protein.findViewById(R.id.textProteinResult)).getText().toString());
    }

    @Test
    public void proteinRefusesEmptyWeight() {
        ProteinActivity protein = Robolectric.buildActivity(ProteinActivity.class).setup().get();
        protein.findViewById(R.id.btnCalculateProtein).performClick();
        // With no weight entered, the button shows an error toast and leaves the result empty.
        assertEquals("Your input is invalid", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) protein.findViewById(R.id.textProteinResult)).getText().toString());
    }

    @Test
    public void specialPlanAsksForPremiumUntilPaid() throws Exception {
        CaloriesPlanActivity plans = Robolectric.buildActivity(CaloriesPlanActivity.class).setup().get();
        ListView list = plans.findViewById(R.id.listaPrehranaProgrami);
        // Row 6 is a premium plan. While unpaid, it shows the dialog and starts nothing, and the
        // dialog's positive button starts PurchaseActivity.
        list.performItemClick(null, 6, 6);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Go Premium!", shadowOf(dialog).getTitle());
        assertNull(shadowOf(plans).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());

        // Once paid, the same row opens the plan directly: seven day pages ending on Sunday, with
        // the first page's WebView loading a bundled asset page.
        BillingService.setPaid(true);
        list.performItemClick(null, 6, 6);
        Calories30DaysActivity week = (Calories30DaysActivity) open(shadowOf(plans).getNextStartedActivity());
        ViewPager pager = week.findViewById(R.id.viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Sunday", pager.getAdapter().getPageTitle(6));
        WebView monday = ((DayPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/diet/keto_a.html", shadowOf(monday).getLastLoadedUrl());
    }
}
