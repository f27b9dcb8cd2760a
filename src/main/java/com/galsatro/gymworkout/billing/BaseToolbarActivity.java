package com.galsatro.gymworkout.billing;

/**
 * Base of the screens that bring their own Toolbar with an up arrow.
 */
public class BaseToolbarActivity extends BaseActivity {
}
