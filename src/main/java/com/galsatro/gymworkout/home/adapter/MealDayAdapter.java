/*
 * Lists meal plan days as rows labelled "DAY 1", "DAY 2" and so on, by position. When the public
 * listener is set, a tap reports the position and that day's string from the list.
 */
package com.galsatro.gymworkout.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;

import java.util.List;

public class MealDayAdapter extends RecyclerView.Adapter {

    /**
     * Only its size and the element passed to the listener are used. The row text never shows
     * these strings.
     */
    List<String> days;

    public MealDayAdapter(List<String> days) {
        this.days = days;
    }

    /**
     * Read during each bind. Rows bound while it is null get no click handler.
     */
    public OnMealDayClickListener listener;

    public interface OnMealDayClickListener {
        void onMealDaySelected(int position, String day);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMealDayViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMealDayViewHolder((MealDayViewHolder) holder, position);
    }

    public MealDayViewHolder createMealDayViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_day, parent, false);
        return new MealDayViewHolder(view);
    }

    public void bindMealDayViewHolder(final MealDayViewHolder holder, final int position) {
        // The label is derived from the zero-based position. For example, position 0 shows "DAY 1"
        // and position 6 shows "DAY 7".
        holder.dayText.setText("DAY " + (position + 1));
        if (listener != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMealDaySelected(position, days.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    protected class MealDayViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        View rootView;

        public MealDayViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            dayText = rootView.findViewById(R.id.text_day);
        }
    }
}
