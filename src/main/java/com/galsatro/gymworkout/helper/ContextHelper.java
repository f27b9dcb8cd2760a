/*
 * Wraps one static billing lookup; the stored context plays no part in the check.
 */
package com.galsatro.gymworkout.helper;

import android.content.Context;

import com.galsatro.gymworkout.stub.BillingService;

/**
 * Premium check: asks the billing service whether premium was bought.
 */
public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks BillingService for PREMIUM_ID on every call; nothing is cached here.
     */
    public boolean isPremium() {
        return BillingService.isPurchased(BillingService.PREMIUM_ID);
    }
}
