/*
 * The list is built on each view creation from DatabaseCopier's exercises, and the click listener
 * reads the tapped item back from that same adapter by position.
 */
package com.galsatro.gymworkout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.WorkoutDetailActivity;
import com.galsatro.gymworkout.adapter.LocalWorkoutListAdapter;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.database.DatabaseCopier;

/**
 * The GYM tab: the gym exercises of the main database. A tap opens the exercise's detail screen.
 */
public class GymFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gym, container, false);
        showAdBanner(view);
        final LocalWorkoutListAdapter adapter = new LocalWorkoutListAdapter(getContext(),
                DatabaseCopier.getInstance(getContext()).getExercises());
        ListView exerciseList = view.findViewById(R.id.listViewExercise);
        exerciseList.setAdapter(adapter);
        exerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Intent intent = new Intent(getActivity(), WorkoutDetailActivity.class);
                // The cast selects putExtra(String, Parcelable), so the item getWorkout returns
                // must implement Parcelable or the cast throws.
                intent.putExtra("WORKOUT_OBJECT", (Parcelable) adapter.getWorkout(position));
                startActivity(intent);
            }
        });
        return view;
    }
}
