/*
 * Binds a list of exercise rows, each with a name, a reps-or-duration line and a thumbnail, for
 * one of two model types chosen by mode. In mode 0 items are read as WorkoutExercise and shown
 * with getRepsText. In mode 1 they are read as ExerciseSet and shown with getDisplayText. Both
 * modes find the thumbnail through ResourceResolver by the item's name and load it with Glide, and
 * taps hand the position and item to the public OnExerciseClickListener when it is set at bind
 * time.
 */
package com.galsatro.gymworkout.dumbbell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.dumbbell.model.ExerciseSet;
import com.galsatro.gymworkout.dumbbell.model.WorkoutExercise;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.util.ResourceResolver;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter
        extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument, which is used as given, so its
     * elements must match the mode.
     */
    List<? extends BaseModel> items = new ArrayList<>();
    public ExerciseAdapter.OnExerciseClickListener listener;
    Context context;
    /**
     * 0 selects WorkoutExercise rows and 1 selects ExerciseSet rows; for any other value
     * onBindViewHolder sets no text or image, so a recycled row keeps its old content.
     */
    int mode = 0;

    public ExerciseAdapter(Context context, List<? extends BaseModel> items) {
        this.context = context;
        this.items = items;
    }
    /**
     * Only stores the mode; rows already bound keep their content until they are bound again.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    @NonNull
    @Override
    public ExerciseAdapter.ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_list, parent, false);
        ExerciseAdapter.ExerciseViewHolder holder = new ExerciseAdapter.ExerciseViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseAdapter.ExerciseViewHolder holder, final int position) {
        if (mode == 0) {
            // The cast throws ClassCastException if mode is 0 and the list holds anything other
            // than WorkoutExercise.
            final WorkoutExercise wp = (WorkoutExercise) items.get(position);

            holder.nameView.setText(wp.getDescription());

            holder.durationView.setText(wp.getRepsText());

            // The image is looked up by the exercise's name, not its description.
            int iRes = ResourceResolver.getInstance().getImageResId(wp.getName(), context);

            // An id of 0 means no image was found for the name, so no load is started and a
            // recycled row's previous picture is cleared.
            if (iRes != 0) {
                Glide.with(context).load(iRes).into(holder.thumbnail);
            } else {
                Glide.clear(holder.thumbnail);
            }

        }
        else if (mode == 1){
            // Mirrors mode 0 but expects ExerciseSet elements and uses getDisplayText for the
            // second line.
            final ExerciseSet wp = (ExerciseSet) items.get(position);

            holder.nameView.setText(wp.getDescription());

            holder.durationView.setText(wp.getDisplayText());

            int iRes = ResourceResolver.getInstance().getImageResId(wp.getName(), context);

            if (iRes != 0) {
                Glide.with(context).load(iRes).into(holder.thumbnail);
            } else {
                Glide.clear(holder.thumbnail);
            }

        }

        // Handlers are attached only when a listener exists at bind time.
        if (listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when the row was bound, and the item is read
                    // from the list again at tap time.
                    listener.onExerciseClick(position, items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ExerciseViewHolder
            extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;
        TextView durationView;
        ImageView thumbnail;
        public ExerciseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.txtExercise);
            thumbnail = itemView.findViewById(R.id.imgExercise);
            durationView = itemView.findViewById(R.id.txtDuration);
        }

    }

    /**
     * index is the adapter position; item is a WorkoutExercise or an ExerciseSet depending on the
     * mode, passed as BaseModel.
     */
    public interface OnExerciseClickListener {
        void onExerciseClick(int index, BaseModel item);
    }
}
