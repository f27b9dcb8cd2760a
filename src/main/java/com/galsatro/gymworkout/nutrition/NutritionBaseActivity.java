package com.galsatro.gymworkout.nutrition;

import com.galsatro.gymworkout.billing.BaseActivity;

/**
 * Base of the nutrition and calculator screens.
 */
public class NutritionBaseActivity extends BaseActivity {
}
