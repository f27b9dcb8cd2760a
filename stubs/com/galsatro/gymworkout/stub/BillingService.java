package com.galsatro.gymworkout.stub;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers unpaid: a
 * purchase never completes, so nothing is unlocked. Only a test's own call to setPaid changes that.
 */
public final class BillingService {

    public static final String PREMIUM_ID = "premium";

    private static boolean paid;

    private BillingService() {
    }

    public static boolean isPurchased(String productId) {
        return paid && PREMIUM_ID.equals(productId);
    }

    /** Asks the store to buy the product; returns whether the purchase completed. */
    public static boolean purchase(String productId) {
        return isPurchased(productId);
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }
}
