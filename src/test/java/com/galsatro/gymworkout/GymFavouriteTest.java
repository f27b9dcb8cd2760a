/*
 * Checks the GYM exercise list, its detail screen and the favourites store, both through the UI
 * and directly on FavouriteDbHelper. Setup makes AsyncTask work run at once on the calling thread,
 * then empties the favourites table. This is needed because the helper is shared across tests in
 * the process and each test expects to start with no rows. The layout helper gives RecyclerViews a
 * measure and layout pass so their child rows exist before they are counted or read.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.activity.WorkoutDetailActivity;
import com.galsatro.gymworkout.database.FavouriteDbHelper;
import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GymFavouriteTest {

    private HomeActivity home;
    private FavouriteDbHelper favourites;

    @Before
    public void startHome() throws Exception {
        // The Favourites page loads in an AsyncTask; run it on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WorkoutPrefs.getInstance().setOnboarding(ApplicationProvider.getApplicationContext(), false);
        home = (HomeActivity) AppStart.launch();
        // The helper is a process-wide singleton, so rows of an earlier test are removed.
        favourites = FavouriteDbHelper.getInstance(home);
        for (ExerciseItem saved : favourites.getAllWorkouts()) {
            favourites.deleteWorkout(saved.getId());
        }
    }

    /** Workouts → GYM tab → first exercise. */
    private WorkoutDetailActivity openFirstExercise() {
        ListView list = home.findViewById(R.id.listViewExercise);
        // The GYM tab lists seven exercises; index 0 is Barbell Bench Press, which the tests below
        // read back.
        assertEquals(7, list.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 0, with
        // id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measure spec 0 is UNSPECIFIED. The fixed 480 by 2000 box is tall enough for the rows
        // used here, and without this pass getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void gymTabListsExercisesAndTapOpensDetail() {
        WorkoutDetailActivity detail = openFirstExercise();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Barbell Bench Press", text(screen, R.id.textViewWorkoutName));
        assertEquals("Chest", text(screen, R.id.textViewBodyPartName));
        assertTrue(text(screen, R.id.textViewDescription).startsWith("Lie on a flat bench"));
    }

    @Test
    public void favouriteSavedFromDetailShowsOnFavouritesPageAndDeleteEmptiesIt() {
        WorkoutDetailActivity detail = openFirstExercise();
        // Ticking the checkbox stores the exercise; the detail screen is then finished before the
        // favourites page is opened from home.
        detail.findViewById(R.id.checkBoxFavourite).performClick();
        detail.finish();

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_favourites);
        ShadowLooper.idleMainLooper();
        RecyclerView list = layout(home.findViewById(R.id.recyclerView));
        // Exactly one row: the saved exercise with its name and body part, with the empty message
        // hidden.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Barbell Bench Press", text(row, R.id.textViewWorkoutName));
        assertEquals("Chest", text(row, R.id.textViewBodyPartName));
        assertEquals(View.GONE, home.findViewById(R.id.textViewEmpty).getVisibility());

        row.findViewById(R.id.imageViewDelete).performClick();
        // The delete button removes the row from both the list and the database. A fresh layout
        // pass is needed to see the shorter list, and the empty message becomes visible again.
        assertEquals(0, layout(list).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewEmpty).getVisibility());
        assertTrue(favourites.getAllWorkouts().isEmpty());
    }

    @Test
    public void roundTripKeepsEveryField() {
        ExerciseItem item = new ExerciseItem();
        item.setId("42");
        item.setName("Deadlift");
        item.setBodyPart("Back");
        item.setDescription("Lift the bar from the floor.");
        item.setImageName("barbell_row");
        // Writes to the helper directly, without the UI, so the read-back checks that all five
        // fields survive storage.
        favourites.insertWorkout(item);

        List<ExerciseItem> saved = favourites.getAllWorkouts();
        assertEquals(1, saved.size());
        assertEquals("42", saved.get(0).getId());
        assertEquals("Deadlift", saved.get(0).getName());
        assertEquals("Back", saved.get(0).getBodyPart());
        assertEquals("Lift the bar from the floor.", saved.get(0).getDescription());
        assertEquals("barbell_row", saved.get(0).getImageName());
    }

    @Test
    public void isFavouriteOnEmptyTableAndOnStoredId() {
        // An empty table reports false, the stored id true, and an id never stored false.
        assertFalse(favourites.isFavourite("3"));
        ExerciseItem item = new ExerciseItem();
        item.setId("3");
        favourites.insertWorkout(item);
        assertTrue(favourites.isFavourite("3"));
        assertFalse(favourites.isFavourite("4"));
    }
}
