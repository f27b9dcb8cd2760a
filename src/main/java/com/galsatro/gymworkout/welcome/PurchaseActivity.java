/*
 * Shows the purchase layout. On each buy tap it calls BillingService.purchase with PREMIUM_ID and
 * writes the done or failed string into purchaseStatus, according to the boolean it gets back.
 */
package com.galsatro.gymworkout.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.stub.BillingService;

/**
 * Premium screen: tells what premium unlocks and asks the billing service to buy it.
 */
public class PurchaseActivity extends AppCompatActivity {

    private TextView purchaseStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        purchaseStatus = (TextView) findViewById(R.id.purchaseStatus);
    }

    /**
     * Buy button: the purchase result is shown under it.
     */
    public void onBuyClick(View view) {
        // The call completes before the text is chosen, and this screen only changes the status
        // text; it keeps no purchase state of its own.
        if (BillingService.purchase(BillingService.PREMIUM_ID)) {
            purchaseStatus.setText(R.string.purchase_done);
        } else {
            purchaseStatus.setText(R.string.purchase_failed);
        }
    }
}
