/*
 * Each page passes its own root view; the banner goes into the ad_linear view found inside it,
 * through AdService.showBanner.
 */
package com.galsatro.gymworkout.billing;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.stub.AdService;

/**
 * Base of Home's pages: the banner slot of the page's view.
 */
public class BaseFragment extends Fragment {

    protected void showAdBanner(View view) {
        AdService.showBanner(view.findViewById(R.id.ad_linear));
    }
}
