/*
 * Shows a program's days as rows titled "Day 1", "Day 2" and so on, marking each as rest,
 * completed or still to do by comparing it with a current-day counter. setCurrentDay stores the
 * counter and rebinds every row. onBindViewHolder reads the counter twice: once to pick the row's
 * icon and progress view, and again on tap to decide whether to pass the day to the
 * OnDayClickListener or show a toast. The listener is a public field read at bind time, so it must
 * be assigned before rows are bound for them to react to taps.
 */
package com.galsatro.gymworkout.dumbbell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.dumbbell.model.WorkoutDay;
import com.galsatro.gymworkout.util.LogUtils;

import java.util.List;

public class DayAdapter
        extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    /**
     * Backing list, kept by reference as passed in; the item count and each row's WorkoutDay come
     * straight from it.
     */
    List<WorkoutDay> days;
    public DayAdapter.OnDayClickListener listener;
    Context context;
    /**
     * Compared with 1-based day numbers when drawing and with 0-based positions on tap; at 0 every
     * non-rest row is drawn as not yet done and only position 0 accepts a tap.
     */
    int currentDay = 0;

    public DayAdapter(Context context, List<WorkoutDay> items) {
        this.days = items;
        this.context = context;
    }

    /**
     * Rebinds the whole list, since a new counter can change the status of any row.
     */
    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
        LogUtils.logDebug("Update current day " + currentDay);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DayAdapter.DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_day, parent, false);
        DayAdapter.DayViewHolder holder = new DayAdapter.DayViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DayAdapter.DayViewHolder holder, int position) {
        // The title comes from the row position, not from WorkoutDay.getDay().
        holder.dayTitle.setText("Day " + (position + 1));
        final WorkoutDay day = days.get(position);
        // Example with currentDay 2: positions 0 and 1 (Day 1, Day 2) take the else branch and get
        // the completed or rest icon, while position 2 onward shows the progress view.
        if (position + 1 > currentDay) {
            if (day.isRestDay()){
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rest_day_future));
                holder.progressLayout.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the
                // progress view in other branches.
                holder.statusImage.setVisibility(View.INVISIBLE);
                holder.progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (day.isRestDay()){
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rest_day_future));
                holder.progressLayout.setVisibility(View.GONE);
            }else {
                // A recycled row can arrive in any earlier state, so each branch sets the image
                // visibility and the progress view visibility explicitly.
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_day_completed));
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
            }
        }
        // No click handler is attached while the listener is null.
        if (listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions are 0-based here: with currentDay 2, taps on positions 0, 1 and 2
                    // reach the listener, and position 3 onward shows the toast.
                    if (position <= currentDay){
                        listener.onDayClick(position, days.get(position));
                    }else {
                        Toast.makeText(context, "Please finish the previous day first",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    protected class DayViewHolder
            extends RecyclerView.ViewHolder {
        View itemView;
        TextView dayTitle;
        LinearLayout dayLayout;
        ImageView statusImage;
        RelativeLayout progressLayout;
        public DayViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dayLayout = itemView.findViewById(R.id.dayLayout);
            statusImage = itemView.findViewById(R.id.img_status);
            dayTitle = itemView.findViewById(R.id.day_title);
            progressLayout = itemView.findViewById(R.id.view_progress);
        }

    }

    /**
     * Receives the 0-based adapter position and the WorkoutDay at that position.
     */
    public interface OnDayClickListener {
        void onDayClick(int index, WorkoutDay item);
    }

}
