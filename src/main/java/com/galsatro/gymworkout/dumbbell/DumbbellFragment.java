/*
 * Lists the dumbbell programs from the bundled database in three sections and opens a program's
 * day list when its item is tapped. onViewCreated loads all programs and sorts them by id. Only
 * when there are exactly six does it split them into sections of one, two and three for
 * SectionAdapter; with any other count no adapter is set. A tap goes to ProgramDetailActivity when
 * the adapter reports the item as free or the user is premium, and to an upgrade dialog otherwise.
 */
package com.galsatro.gymworkout.dumbbell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.adapter.StickyHeaderGridLayoutManager;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.dumbbell.adapter.SectionAdapter;
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.home.PlanClickListener;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.welcome.PurchaseActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DumbbellFragment extends BaseFragment implements PlanClickListener {


    private StickyHeaderGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Maps a section index to the programs shown under it; onViewCreated fills keys 0, 1 and 2.
     */
    private HashMap<Integer, List<ExerciseGuide>> sections = new HashMap<Integer, List<ExerciseGuide>>();
    SectionAdapter planAdapter;
    ContextHelper billing;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge, container, false);
        // Premium check used by onPlanClick, built on the application context.
        billing = new ContextHelper(getContext().getApplicationContext());
        // Required for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
        showAdBanner(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view);
        List<ExerciseGuide> programs = DumbbellDatabaseCopier.getInstance(getContext()).getPrograms();
        // Sorts ascending by id so that the slicing below follows id order.
        Collections.sort(programs, new Comparator<ExerciseGuide>() {
            @Override
            public int compare(ExerciseGuide e1, ExerciseGuide e2) {
                if (e1.getId() > e2.getId()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        // Example with six programs sorted by id: section 0 gets index 0, section 1 gets indexes 1
        // and 2, and section 2 gets indexes 3 to 5. subList returns views backed by programs, not
        // copies.
        if (!programs.isEmpty() && programs.size() == 6) {
            List<ExerciseGuide> level1 = programs.subList(0, 1);
            sections.put(0, level1);
            List<ExerciseGuide> level2 = programs.subList(1, 3);
            sections.put(1, level2);
            List<ExerciseGuide> level3 = programs.subList(3, 6);
            sections.put(2, level3);
            planAdapter = new SectionAdapter(getActivity(), sections, DumbbellFragment.this);
            recyclerView.setAdapter(planAdapter);
        }

    }


    private void setupRecycler(View view) {
        recyclerView = view.findViewById(R.id.recyclerViewPlan);
        layoutManager = new StickyHeaderGridLayoutManager(1);
        layoutManager.setHeaderShadowSize(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));
        // animateAdd reports each add as finished at once and returns false, so new rows appear
        // without an add animation.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
                dispatchAddFinished(viewHolder);
                return false;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the my_plan item on this screen; the menu itself is inflated by super.
        menu.findItem(R.id.my_plan).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPlanClick(BaseModel model, int sectionIndexClicked, int itemIndexClicked) {
        ExerciseGuide exerciseGuide = (ExerciseGuide) model;
        if (exerciseGuide == null) {
            return;
        }
        // isFreeItem takes the item index first and the section index second, the reverse of this
        // method's parameters.
        if (planAdapter.isFreeItem(itemIndexClicked, sectionIndexClicked) || billing.isPremium()) {
            Intent intent = new Intent(DumbbellFragment.this.getContext(), ProgramDetailActivity.class);
            intent.putExtra("dProgram", exerciseGuide);
            ((HomeActivity) getActivity()).runAction(new ActionCallback() {
                @Override
                public void onComplete() {
                    DumbbellFragment.this.startActivity(intent);
                }
            });
        } else {
            // Show dialog upgrade to premium
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("Go Premium!");
            builder.setMessage("Do you want to unlock all paid plans & nutrition plans?\nMake sure your phone connected to internet");
            builder.setPositiveButton("Upgrade to Premium", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(DumbbellFragment.this.getActivity(), PurchaseActivity.class));
                }
            });
            // Do nothing
            builder.setNegativeButton("Close", null);
            // Kept in a field; each tap on a locked item builds and shows a new dialog.
            dialog = builder.create();
            dialog.show();

        }

    }
}
