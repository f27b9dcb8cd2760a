/*
 * Lists exercises in a RecyclerView, one row per Exercise, showing its name, its formatted
 * duration and an image. The image key is resolved to a resource id through ResourceResolver and
 * loaded with Glide. When the public listener is set, tapping a row reports that row's position
 * and exercise.
 */
package com.galsatro.gymworkout.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.util.ResourceResolver;
import com.galsatro.gymworkout.home.model.Exercise;

import java.util.List;

public class ExerciseAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held as given, not copied. Both getItemCount and the click handler read from it.
     */
    List<Exercise> exercises;

    public ExerciseAdapter(Context context, List<Exercise> exercises) {
        this.context = context;
        this.exercises = exercises;
    }

    /**
     * Read during each bind. Rows bound while it is null get no click handler, so it should be set
     * before the list is shown.
     */
    public OnExerciseClickListener listener;

    public interface OnExerciseClickListener {
        void onClicked(int position, Exercise exercise);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExerciseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExerciseViewHolder((ExerciseViewHolder) holder, position);
    }

    public ExerciseViewHolder createExerciseViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_list, parent, false);
        return new ExerciseViewHolder(view);
    }

    public void bindExerciseViewHolder(final ExerciseViewHolder holder, final int position) {
        final Exercise data = exercises.get(position);
        // getNameKey's value is shown as the row's text directly.
        holder.exerciseName.setText(data.getNameKey());
        holder.duration.setText(data.getDurationFormatted());
        // A zero id is treated as having no image: nothing is loaded into the row for this bind
        // and a recycled row's previous picture is cleared.
        int resId = ResourceResolver.getInstance().getResourceId(data.getImgKey(), context);
        if (resId != 0) {
            Glide.with(context).load(resId).into(holder.exerciseImage);
        } else {
            Glide.clear(holder.exerciseImage);
        }

        if (listener != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The exercise is read from the list when the tap happens, at the position
                    // captured at bind time.
                    listener.onClicked(position, exercises.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    protected class ExerciseViewHolder extends RecyclerView.ViewHolder {

        TextView exerciseName;
        ImageView exerciseImage;
        TextView duration;
        View rootView;

        public ExerciseViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            exerciseName = rootView.findViewById(R.id.txtExercise);
            exerciseImage = rootView.findViewById(R.id.imgExercise);
            duration = rootView.findViewById(R.id.txtDuration);
        }
    }
}
