/*
 * Shared base of the screens. The premium state comes from ContextHelper through AppState, and
 * every ad goes through AdService. appState stays null until initBase is called. prepareStartup
 * calls back at once, while finishStartup shows the interstitial before its callback.
 */
package com.galsatro.gymworkout.billing;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.stub.AdService;

/**
 * Base of the app's screens: the premium state, the banner slot and actions that wait for an
 * interstitial ad.
 */
public class BaseActivity extends AppCompatActivity {

    /** Startup is complete for a premium user. */
    protected AppState appState;

    protected void initBase() {
        appState = new AppState(new ContextHelper(this));
    }

    protected void prepareStartup(ActionCallback callback) {
        callback.onComplete();
    }

    protected void finishStartup(ActionCallback callback) {
        runAction(callback);
    }

    /** Shows an interstitial ad, then runs the action. */
    public void runAction(ActionCallback callback) {
        AdService.showInterstitial(callback);
    }

    /** Loads a banner into the given slot. */
    protected void showAdBanner(View slot) {
        AdService.showBanner(slot);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true after finish means the up arrow closes this screen instead of going to a
        // declared parent.
        return true;
    }

    public static class AppState {
        private final ContextHelper helper;

        AppState(ContextHelper helper) {
            this.helper = helper;
        }

        public boolean isComplete() {
            // AppState caches nothing; each call asks the helper again.
            return helper.isPremium();
        }
    }
}
