/*
 * Shows a workout plan as numbered day rows, one per LevelData, marked by how far the user has
 * got. currentDay, set through setCurrentDay, splits days into those at or before it and those
 * after it. Rest days always show the rest icon. A non-rest day before or at currentDay shows a
 * completed icon, and a later one shows a progress view instead. Taps on a day up to currentDay go
 * to the listener; taps on later days only show a toast.
 */
package com.galsatro.gymworkout.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.util.LogUtils;
import com.galsatro.gymworkout.home.model.LevelData;

import java.util.List;

public class WorkoutDayAdapter extends RecyclerView.Adapter {

    Context context;
    List<LevelData> levels;
    /**
     * Compared against the one-based day number when drawing, and against the zero-based position
     * when handling taps.
     */
    int currentDay = 0;

    public WorkoutDayAdapter(Context context, List<LevelData> levels) {
        this.levels = levels;
        this.context = context;
    }

    /**
     * Rebinds every row, since any row's status and click rule can change with the day.
     */
    public void setCurrentDay(int day) {
        this.currentDay = day;
        LogUtils.logDebug("Update current day " + day);
        notifyDataSetChanged();
    }

    /**
     * Read during each bind. Rows bound while it is null get no click handler.
     */
    public OnDayClickListener listener;

    public interface OnDayClickListener {
        void onDayClicked(int position, LevelData levelData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDayViewHolder((DayViewHolder) holder, position);
    }

    public DayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workout_day, parent, false);
        return new DayViewHolder(view);
    }

    public void bindDayViewHolder(final DayViewHolder holder, final int position) {
        holder.titleText.setText("Day " + (position + 1));
        final LevelData data = levels.get(position);
        // Day number is position + 1. For example, with currentDay 2, positions 0 and 1 ("Day 1"
        // and "Day 2") take the completed branch, and position 2 ("Day 3") takes the upcoming
        // branch.
        if ((position + 1) > currentDay) {
            if (data.isRest()) {
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rest_day_future));
                holder.progressView.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the row while the progress
                // view is shown.
                holder.statusImage.setVisibility(View.INVISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.isRest()) {
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rest_day_future));
                holder.progressView.setVisibility(View.GONE);
            } else {
                holder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_day_completed));
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
            }
        }

        if (listener != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check uses the zero-based position. With currentDay 2, positions 0, 1
                    // and 2 reach the listener, and position 3 ("Day 4") only shows the toast.
                    if (position <= currentDay) {
                        listener.onDayClicked(position, levels.get(position));
                    } else {
                        Toast.makeText(context, "Please finish the previous day first", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    protected class DayViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView statusImage;
        LinearLayout dayLayout;
        RelativeLayout progressView;
        View rootView;

        public DayViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            dayLayout = rootView.findViewById(R.id.dayLayout);
            statusImage = rootView.findViewById(R.id.img_status);
            titleText = rootView.findViewById(R.id.day_title);
            progressView = rootView.findViewById(R.id.view_progress);
        }
    }
}
