/*
 * Depth-first search that checks a view before its children and returns the first TextView,
 * Buttons and EditTexts included, whose text equals the given string exactly. Hidden views are
 * searched too, and null comes back when nothing in the tree matches.
 */
package com.galsatro.gymworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Looks up what a screen shows, for the tests.
 */
final class Screens {

    private Screens() {
    }

    /** The first text view in the tree under view that shows exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
