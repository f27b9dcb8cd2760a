/*
 * Robolectric tests of premium locks and promotion: a locked home level offers the purchase screen
 * and opens only once BillingService reports a purchase. Extras on the splash intent lead to a
 * store listing or not, and the home menu opens PromotionActivity. That screen shows its web page
 * after a confetti delay and closes on a main-frame load error. BillingService keeps its paid flag
 * in a static field, so unpay clears it after each test and every test starts unpaid.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.activity.PromotionActivity;
import com.galsatro.gymworkout.activity.SplashActivity;
import com.galsatro.gymworkout.home.ListExerciseActivity;
import com.galsatro.gymworkout.stub.BillingService;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.GetStartedActivity;
import com.galsatro.gymworkout.welcome.PurchaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void unpay() {
        BillingService.setPaid(false);
    }

    /** Taps the second home level (the first is free) and returns the upgrade dialog if one shows. */
    private static AlertDialog tapLockedLevel(RecyclerView levels) {
        // The view holder exists only for a row that is laid out, so row 1 must be on screen or
        // this throws.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is kept after it is dismissed, so only one still showing counts; null
        // means the tap opened none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void lockedLevelOffersPurchaseAndOpensOnlyWhenPaid() throws Exception {
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = (HomeActivity) AppStart.launch();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 and idling lets the pager attach page 1, so the adapter's item there has
        // a view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.viewpager);
        RecyclerView levels = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycleLevel);

        tapLockedLevel(levels).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent upgrade = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), upgrade.getComponent().getClassName());
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, upgrade).setup().get();
        // BillingService.purchase answers false while unpaid, so the screen is expected to show
        // purchase_failed.
        purchase.findViewById(R.id.buyButton).performClick();
        assertEquals(purchase.getString(R.string.purchase_failed), ((TextView) purchase.findViewById(R.id.purchaseStatus)).getText().toString());

        // reset drops the earlier dialog, so the next tap is judged only by what it shows: a
        // failed purchase leaves the level locked and starts nothing.
        ShadowAlertDialog.reset();
        assertNotNull(tapLockedLevel(levels));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once paid, the tap shows no dialog and starts ListExerciseActivity straight away.
        BillingService.setPaid(true);
        ShadowAlertDialog.reset();
        assertNull(tapLockedLevel(levels));
        assertEquals(ListExerciseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent splashIntent(String key) {
        // With key isPromote that extra is simply set twice; with isNotify both flags are present,
        // and the notify test expects no promotion then.
        return AppStart.launcherIntent().putExtra(key, "1").putExtra("isPromote", "1").putExtra("packageApp", "com.example.other");
    }

    @Test
    public void promoteExtraOpensStoreListingThenGoesOnAfterReturn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent("isPromote")).setup();
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is built from packageApp.
        assertEquals("market://details?id=com.example.other", started.getDataString());
        // After the listing the splash still waits and, through a pause and resume, goes on to
        // GetStartedActivity as on a fresh install.
        assertEquals(GetStartedActivity.class.getName(), StartTest.nextAfterPause(splash).getComponent().getClassName());
    }

    @Test
    public void notifyExtraSkipsPromotion() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent("isNotify")).setup().get();
        // With isNotify set, nothing is started during setup, neither the store listing nor the
        // next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeMenuOpensPromotion() throws Exception {
        WorkoutPrefs.getInstance().setOnboarding(RuntimeEnvironment.getApplication(), false);
        HomeActivity home = (HomeActivity) AppStart.launch();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the item is handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.promotion, 0));
        assertEquals(PromotionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionShowsPageAfterConfetti() {
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        WebView web = promotion.findViewById(R.id.webView);
        // The web view starts hidden while the https page loads.
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // Three simulated seconds on the main looper end the confetti: the web view shows and the
        // confetti view is gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, promotion.findViewById(R.id.viewKonfetti).getVisibility());
        // A link tapped in the page opens in the browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/app"));
        Intent browser = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/app", browser.getDataString());
    }

    @Test
    public void promotionClosesOnLoadError() {
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        WebView web = promotion.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host-lookup failure on the main-frame request is expected to finish the screen.
        client.onReceivedError(web, new MainFrameRequest(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertTrue(promotion.isFinishing());
    }

    /** The page's own request, as the web view reports it. */
    private static class MainFrameRequest implements WebResourceRequest {
        public Uri getUrl() {
            return Uri.parse("https://promo.example/");
        }

        public boolean isForMainFrame() {
            // isForMainFrame marks this as the page itself rather than one of its resources; the
            // other answers are fixed values.
            return true;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
