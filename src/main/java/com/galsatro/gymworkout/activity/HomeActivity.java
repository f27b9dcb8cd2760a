/*
 * Builds the main screen: a toolbar whose menu opens the user's plans or the offers screen, and a
 * bottom navigation that builds a new page fragment on every selection and swaps it into the
 * container. The navigation listener and the first load in onCreate both go through showPage, so
 * the mapping from item to page lives in one place.
 */
package com.galsatro.gymworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.billing.BaseActivity;
import com.galsatro.gymworkout.fragment.FavouriteFragment;
import com.galsatro.gymworkout.fragment.TabsFragment;
import com.galsatro.gymworkout.fragment.ToolsFragment;
import com.galsatro.gymworkout.util.BottomNavUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home: a toolbar with My plans and Offers, and a bottom navigation that swaps the five pages.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavUtils.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showPage(item.getItemId());
                // Returning true lets the tapped item show as selected.
                return true;
            }
        });
        // The first page is added once; after a restore the fragment manager brings it back.
        if (savedInstanceState == null) {
            showPage(R.id.nav_workouts);
        }
    }

    /**
     * Replaces the page in the container with the one for the navigation item.
     */
    private void showPage(int itemId) {
        Fragment page;
        // nav_workouts has no case of its own. It and any unknown id fall to the default,
        // TabsFragment with argument 0. Plans use TabsFragment with 1, and nutrition and tools
        // share ToolsFragment with 0 and 1.
        switch (itemId) {
            case R.id.nav_plans:
                page = TabsFragment.newInstance(1);
                break;
            case R.id.nav_nutrition:
                page = ToolsFragment.newInstance(0);
                break;
            case R.id.nav_tools:
                page = ToolsFragment.newInstance(1);
                break;
            case R.id.nav_favourites:
                page = FavouriteFragment.newInstance();
                break;
            default:
                page = TabsFragment.newInstance(0);
                break;
        }
        // replace removes whatever page is in the container, so one page is shown at a time. The
        // transaction is not added to the back stack, so Back leaves the screen instead of going
        // to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_plan) {
            startActivity(new Intent(this, MyPlanListActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.promotion) {
            startActivity(new Intent(this, PromotionActivity.class));
            return true;
        }
        // Items other than the two above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
