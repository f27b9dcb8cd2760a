/*
 * Shows a list of tool entries for one category, chosen by an integer argument, and opens the
 * screen that matches an entry when it is tapped. newInstance stores the category in the
 * arguments, onCreate reads it back, and onCreateView builds the RecyclerView and its adapter
 * before loadItems fills the shared items list and hands a converted form of it to that adapter. A
 * tap goes from onItemClick through the host HomeActivity's runAction to openItem, which calls
 * runAction once more and then starts the activity for the entry's ToolType.
 */
package com.galsatro.gymworkout.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.ContextHelper;
import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.adapter.UtilityListAdapter;
import com.galsatro.gymworkout.app.ItemListConverter;
import com.galsatro.gymworkout.billing.BaseFragment;
import com.galsatro.gymworkout.model.BaseModel;
import com.galsatro.gymworkout.model.ToolItem;
import com.galsatro.gymworkout.model.ToolType;
import com.galsatro.gymworkout.home.ThirstyDayMealActivity;
import com.galsatro.gymworkout.listener.ItemClickListener;
import com.galsatro.gymworkout.nutrition.DietPlanActivity;
import com.galsatro.gymworkout.nutrition.FoodCalorieActivity;
import com.galsatro.gymworkout.nutrition.TipNutritionActivity;
import com.galsatro.gymworkout.nutrition.calculators.Kalkulatori1RM;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBMI;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriFFMI;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriListaBMR;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriTDEE;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriistaBF;
import com.galsatro.gymworkout.nutrition.special.CaloriesPlanActivity;
import com.galsatro.gymworkout.remind.ui.ReminderActivity;
import com.galsatro.gymworkout.utils.ProteinActivity;

import java.util.ArrayList;

/**
 * Implements ItemClickListener and passes itself to the adapter, so list taps can reach
 * onItemClick.
 */
public class ToolsFragment extends BaseFragment implements ItemClickListener {

	private RecyclerView recyclerView;
	private UtilityListAdapter adapter;

	/**
	 * Kept for the whole life of the fragment, across view re-creation; the adapter receives the
	 * list produced from it by ItemListConverter in loadItems.
	 */
	private ArrayList<ToolItem> items = new ArrayList<>();
	/**
	 * A value of 0 selects the nutrition entries and 1 the utility entries; any other value leaves
	 * the list empty.
	 */
	private int category = 0;
	ContextHelper store;

	/**
	 * The category is stored under the "type" key in the arguments bundle, which is where onCreate
	 * reads it back from, including when the system recreates the fragment.
	 */
	public static ToolsFragment newInstance(int category) {
		ToolsFragment fragment = new ToolsFragment();
		Bundle args = new Bundle();
		args.putInt("type", category);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been made through newInstance; without arguments
		// getArguments() returns null and this line throws.
		category = getArguments().getInt("type");
		store = new ContextHelper(getContext().getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_utility, container, false);
		showAdBanner(view);
		Context context = view.getContext();
		recyclerView = (RecyclerView) view.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new UtilityListAdapter(getActivity(), items, this, this);
		recyclerView.setAdapter(adapter);
		// Must come after the adapter is created, since loadItems ends by calling adapter.setItems
		// and adapter.refresh.
		loadItems(category);

		return view;
	}

	/**
	 * Fills the items field with this category's entries in display order. The list is cleared
	 * first, since the field outlives the view that onCreateView makes again.
	 */
	private void loadItems(int cat){
		//name of tools
		items.clear();

		ToolItem item = new ToolItem();
		// Each branch adds seven entries, and the order they are added is the order shown in the
		// list; the ToolType set on each entry is the key openItem switches on.
		if(cat==0){
			//nutrition
			item = new ToolItem();
			item.setType(ToolType.NUTRI_30DAY_MEAL);
			item.setTitle("30 DAYS MEAL PLAN");
			item.setDescription("");
			item.setIcon("@drawable/ic_breakfast");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.NUTRI_DIET_PLAN);
			item.setTitle("Diet Plans");
			item.setDescription("");
			item.setIcon("@drawable/ic_diet_plan");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.NUTRI_SPECIAL_DIET_PLAN);
			item.setTitle("Special Diet Plans");
			item.setDescription("");
			item.setIcon("@drawable/ic_diet_plan_special");
			items.add(item);


			item = new ToolItem();
			item.setType(ToolType.NUTRI_PROTEIN_CAL);
			item.setTitle("Protein Calculator");
			item.setDescription("");
			item.setIcon("@drawable/protein_calc");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.NUTRI_FOOD_CAL);
			item.setTitle("Food Calorie");
			item.setDescription("");
			item.setIcon("@drawable/ic_calorie");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.NUTRI_CALORIES_CAL);
			item.setTitle("Calories Calculator");
			item.setDescription("");
			item.setIcon("@drawable/calories");
			items.add(item);


			item = new ToolItem();
			item.setType(ToolType.NUTRI_TIPS);
			item.setTitle("Tips");
			item.setDescription("");
			item.setIcon("@drawable/ic_food_tip");
			items.add(item);

		}else if(cat==1){
			//utility
			item = new ToolItem();
			item.setType(ToolType.UTILITY_REMINDER);
			item.setTitle("Reminder");
			item.setIcon("@drawable/ic_reminder");
			item.setDescription("");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.UTILITY_BMI);
			item.setTitle("BMI Calculator");
			item.setIcon("@drawable/bmi_calc");
			item.setDescription("");
			items.add(item);


			item = new ToolItem();
			item.setType(ToolType.UTILITY_FAT_CAL);
			item.setTitle("Fat Calculator");
			item.setDescription("");
			item.setIcon("@drawable/fat");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.UTILITY_ORM);
			item.setTitle("One Rep Max");
			item.setDescription("");
			item.setIcon("@drawable/ic_dumbbell");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.UTILITY_BMR);
			item.setTitle("Basic MetaBolic Rate");
			item.setDescription("");
			item.setIcon("@drawable/ic_metabolic");
			items.add(item);


			item = new ToolItem();
			item.setType(ToolType.UTILITY_TDEE);
			item.setTitle("Total Daily Energy Expenditure");
			item.setDescription("");
			item.setIcon("@drawable/ic_energy");
			items.add(item);

			item = new ToolItem();
			item.setType(ToolType.UTILITY_FFMI);
			item.setTitle("Fat Free Mass Index");
			item.setDescription("");
			item.setIcon("@drawable/ic_man_fat");
			items.add(item);

		}
		// The ToolItem list is first passed through ItemListConverter together with the activity,
		// and refresh then redraws the list; for a category other than 0 or 1 the adapter receives
		// the result for an empty list.
		adapter.setItems(ItemListConverter.toTaskItemList(getActivity(),items));
		adapter.refresh();
	}
	/**
	 * The cast assumes the host is a HomeActivity. Opening the entry is deferred until runAction
	 * calls onComplete, and model is a final copy of the parameter for the anonymous callback to
	 * capture.
	 */
	@Override
	public void onItemClick(BaseModel item, int position) {
		final BaseModel model = item;
		((HomeActivity)getActivity()).runAction(new ActionCallback() {
			@Override
			public void onComplete() {
				openItem(model);
			}
		});
	}
	/**
	 * Ignores models that are not ToolItem, and does nothing if the fragment has no activity by
	 * then. Because it calls runAction itself, a tap passes through runAction twice, once from
	 * onItemClick and once here, before any activity starts.
	 */
	private void openItem(BaseModel item){
		if(item instanceof ToolItem){
			HomeActivity host = (HomeActivity)getActivity();
			if(host!=null){
				host.runAction(new ActionCallback() {
					@Override
					public void onComplete() {
						ToolItem data = (ToolItem)item;

						// Maps each ToolType to one activity; NUTRI_CALORIES_CAL and UTILITY_TDEE
						// both open KalkulatoriTDEE, and a type without a case here starts
						// nothing.
						switch (data.getType()){
							case NUTRI_30DAY_MEAL:{
								startActivity(new Intent(getActivity(), ThirstyDayMealActivity.class));
								break;
							}
							case NUTRI_DIET_PLAN:{
								startActivity(new Intent(getActivity(), DietPlanActivity.class));
								break;
							}
							case NUTRI_SPECIAL_DIET_PLAN:{
								startActivity(new Intent(getActivity(), CaloriesPlanActivity.class));
								break;
							}
							case NUTRI_PROTEIN_CAL:{
								startActivity(new Intent(getActivity(), ProteinActivity.class));
								break;
							}
							case NUTRI_FOOD_CAL:{
								startActivity(new Intent(getActivity(), FoodCalorieActivity.class));
								break;
							}
							case NUTRI_CALORIES_CAL:{
								startActivity(new Intent(getActivity(), KalkulatoriTDEE.class));
								break;
							}
							case NUTRI_TIPS:{
								startActivity(new Intent(getActivity(), TipNutritionActivity.class));
								break;
							}
							// The utility cases follow the same order as the cat==1 branch of
							// loadItems.
							case UTILITY_REMINDER:{
								startActivity(new Intent(getActivity(), ReminderActivity.class));
								break;
							}
							case UTILITY_BMI:{
								startActivity(new Intent(getActivity(), KalkulatoriBMI.class));
								break;
							}
							case UTILITY_FAT_CAL:{
								startActivity(new Intent(getActivity(), KalkulatoriistaBF.class));
								break;
							}
							case UTILITY_ORM:{
								startActivity(new Intent(getActivity(), Kalkulatori1RM.class));
								break;
							}
							case UTILITY_BMR:{
								startActivity(new Intent(getActivity(), KalkulatoriListaBMR.class));
								break;
							}
							case UTILITY_TDEE:{
								startActivity(new Intent(getActivity(), KalkulatoriTDEE.class));
								break;
							}
							case UTILITY_FFMI:{
								startActivity(new Intent(getActivity(), KalkulatoriFFMI.class));
								break;
							}
						}
					}
				});
			}
		}
	}
}
