/*
 * Array adapter that renders each diet program row from two parallel arrays: a name and an icon
 * resource at the same index. The base class is given names, so the row count equals names.length.
 */
package com.galsatro.gymworkout.nutrition;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.gymworkout.R;

public class DietPlanAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final String[] names;
    private final Integer[] icons;

    public DietPlanAdapter(Activity activity, String[] names, Integer[] icons) {
        super(activity, R.layout.layout_lista_vjezbe_2, names);

        this.activity = activity;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row. With a null root the attach flag has no effect, so the
        // inflated row itself is returned.
        View rowView = inflater.inflate(R.layout.layout_lista_vjezbe_2, null, true);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageViewListaVjezbe2);
        TextView exerciseNameTextView = (TextView) rowView.findViewById(R.id.textLista);
        // The name is shown upper-cased in the default locale, so "low carb" appears as "LOW
        // CARB".
        exerciseNameTextView.setText(names[position].toUpperCase());

        // icons must hold an entry for every position that names has.
        imageView.setImageResource(icons[position]);

        return rowView;
    }
}
