/*
 * Binds a list of tool entries to rows with a title and an icon, and reports taps with the entry
 * and its position. The list is typed as PlanListItem, but each element is cast to ToolItem when
 * bound, so only ToolItem entries may go in it. Icons are looked up by name at bind time through
 * the host fragment's resources.
 */
package com.galsatro.gymworkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.PlanListItem;
import com.galsatro.gymworkout.model.ToolItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows {@link ToolItem} rows, each with its title and icon, and
 * makes a call to the specified {@link ItemClickListener}.
 */
public class UtilityListAdapter extends RecyclerView.Adapter<UtilityListAdapter.UtilityViewHolder> {

    private List<? extends PlanListItem> items;
    private final ItemClickListener listener;
    private final Context context;
    private final Fragment host;

    public UtilityListAdapter(Context context, List<? extends PlanListItem> items, ItemClickListener listener, Fragment host) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.host = host;
    }

    /**
     * Takes the list as given; refresh redraws the rows.
     */
    public void setItems(List<PlanListItem> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public UtilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UtilityViewHolder(LayoutInflater.from(context).inflate(R.layout.utility_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(UtilityViewHolder holder, final int position) {
        final ToolItem item = (ToolItem) items.get(position);
        holder.titleText.setText(item.getTitle());
        // The icon string is a reference like "@drawable/fat"; its "drawable/fat" part names the
        // drawable in this package.
        holder.iconView.setImageResource(host.getResources().getIdentifier(item.getIcon().substring(1), null, context.getPackageName()));
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one the row was bound with, and the listener gets the ToolItem
                // object itself.
                listener.onItemClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list setItems last stored, even before refresh is called.
        return items.size();
    }

    public class UtilityViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView iconView;
        final View rowView;

        UtilityViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            titleText = (TextView) rowView.findViewById(R.id.textViewTitle);
            // The views are looked up once per holder and reused on every bind.
            iconView = (ImageView) rowView.findViewById(R.id.imageViewIcon);
        }
    }
}
