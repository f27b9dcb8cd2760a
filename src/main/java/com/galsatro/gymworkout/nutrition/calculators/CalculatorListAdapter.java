/*
 * Supplies list rows that each pair a text label with an icon, taking both from parallel arrays at
 * the same position.
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.gymworkout.R;

public class CalculatorListAdapter extends ArrayAdapter<String>
{
    private final Activity activity;
    private final String[] labels;
    private final Integer[] imageID;

    /**
     * The labels array also backs the ArrayAdapter, so its length sets the row count, and imageID
     * needs at least that many entries or getView indexes past its end.
     */
    public CalculatorListAdapter(Activity activity, String[] labels, Integer[] imageID)
    {
        super(activity,R.layout.layout_lista_vjezbe_2,labels);
        this.activity=activity;
        this.labels=labels;
        this.imageID=imageID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater=activity.getLayoutInflater();
        // Each call inflates a new row view from this layout.
        View rowView=inflater.inflate(R.layout.layout_lista_vjezbe_3,null,true);

        ImageView icon=(ImageView)rowView.findViewById(R.id.imageViewListaVjezbe2);
        TextView listItem=(TextView)rowView.findViewById(R.id.textLista);
        listItem.setText(labels[position]);
        // setImageResource takes a drawable resource ID, so every imageID entry must be one.
        icon.setImageResource(imageID[position]);
        return rowView;
    }
}
