/*
 * Shows saved favourite exercises in a vertical RecyclerView, with a text that appears when there
 * are none. The list starts empty. LoadFavouritesTask reads the table on a worker thread and swaps
 * in the returned list. It then rebuilds the adapter on the main thread, because the old adapter
 * still holds the earlier list. Tapping a row opens WorkoutDetailActivity with that exercise as a
 * Parcelable, and tapping the body part image opens MyPlanListActivity.
 */
package com.galsatro.gymworkout.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.MyPlanListActivity;
import com.galsatro.gymworkout.activity.WorkoutDetailActivity;
import com.galsatro.gymworkout.adapter.FavouriteWorkoutAdapter;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.database.FavouriteDbHelper;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.model.ExerciseItem;

import java.util.ArrayList;

/**
 * Lists saved favourites. onResume starts a reload from FavouriteDbHelper each time it runs.
 */
public class FavouriteFragment extends BaseFragment implements ItemClickListener{

    /**
     * The arguments are an empty Bundle, so nothing is read back from them.
     */
    public static FavouriteFragment newInstance() {
        FavouriteFragment fragment = new FavouriteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;
    private TextView emptyText;
    private ImageView bodyPartImage;

    /**
     * Empty list given to the first adapter. LoadFavouritesTask replaces this reference instead of
     * filling the list.
     */
    private ArrayList<ExerciseItem> workouts = new ArrayList<>();
    private FavouriteWorkoutAdapter adapter;
    ContextHelper premiumManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        final Context mContext = view.getContext();
        premiumManager = new ContextHelper(getContext().getApplicationContext());
        showAdBanner(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyText = (TextView) view.findViewById(R.id.textViewEmpty);
        bodyPartImage = (ImageView) view.findViewById(R.id.imageViewBodyPart);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The fragment is passed both as first argument and as click listener. An adapter over the
        // empty list lets the RecyclerView lay out before data arrives.
        adapter = new FavouriteWorkoutAdapter(this, workouts, this);
        recyclerView.setAdapter(adapter);

        bodyPartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyPlanListActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen re-reads the table.
        new LoadFavouritesTask().execute();
    }

    public void showEmptyView() {
        emptyText.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseModel item, int position) {
        // Items that are not an ExerciseItem are ignored. The exercise travels in the Intent under
        // the "WORKOUT_OBJECT" key.
        if(item instanceof ExerciseItem){
            final ExerciseItem workoutModel = (ExerciseItem) item;
            final Intent intent = new Intent(getActivity(), WorkoutDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("WORKOUT_OBJECT", workoutModel);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * An inner, non-static class, so it can assign the fragment's workouts field and touch its
     * views directly.
     */
    class LoadFavouritesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and uses the activity as context for the shared helper.
            workouts = FavouriteDbHelper.getInstance(getActivity()).getAllWorkouts();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new adapter is needed because workouts now points to a different list than the one
            // the old adapter holds.
            adapter = new FavouriteWorkoutAdapter(FavouriteFragment.this, workouts,FavouriteFragment.this);
            recyclerView.setAdapter(adapter);
            // A null or empty result shows the empty text, and any rows hide it.
            if (workouts != null && workouts.size() > 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
