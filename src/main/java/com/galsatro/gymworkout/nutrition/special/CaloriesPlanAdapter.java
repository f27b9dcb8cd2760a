/*
 * Renders each advanced plan as a list row with a title, a description and a shared diet icon,
 * taking both texts by position from parallel arrays.
 */
package com.galsatro.gymworkout.nutrition.special;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.gymworkout.R;

public class CaloriesPlanAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] planTitles;
    private final String[] planDescriptions;

    public CaloriesPlanAdapter(Activity activity, String[] planTitles, String[] planDescriptions) {
        // The row count comes from planTitles, so planDescriptions must be at least as long or
        // getView fails on the later rows.
        super(activity, R.layout.layout_calories_plan, planTitles);
        this.activity = activity;
        this.planTitles = planTitles;
        this.planDescriptions = planDescriptions;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.layout_calories_plan, null, true);
        ImageView imageViewVjezba = (ImageView) rowView.findViewById(R.id.imageViewListaVjezbe2);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.textPlan);
        TextView txtDesc = (TextView) rowView.findViewById(R.id.textDesc);

        txtTitle.setText(planTitles[position]);
        txtDesc.setText(planDescriptions[position]);
        // Every row gets the same icon; only the two texts vary with position.
        imageViewVjezba.setImageResource(R.drawable.ic_diet_plan_special);
        return rowView;
    }
}
