package com.galsatro.gymworkout.stub;

import android.content.Context;
import android.view.View;

import com.galsatro.gymworkout.helper.ActionCallback;

/**
 * Stand-in for the ad network, which is not rebuilt here: no ad is shown, the banner slot stays
 * empty and the action waiting behind an interstitial runs at once.
 */
public final class AdService {

    private AdService() {
    }

    public static void init(Context context) {
    }

    public static void showBanner(View slot) {
    }

    public static void showInterstitial(ActionCallback afterAd) {
        if (afterAd != null) {
            afterAd.onComplete();
        }
    }
}
