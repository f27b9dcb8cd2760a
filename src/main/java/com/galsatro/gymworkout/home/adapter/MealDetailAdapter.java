/*
 * Shows one DietDay as five fixed meal rows: breakfast, second breakfast, lunch, snack and dinner.
 * Each row has a title, an icon and the meal's items as a bulleted text. The row count is
 * constant, and each position is hard-wired to one DietDay field in the bind switch. Adding a meal
 * therefore means changing both getItemCount and that switch.
 */
package com.galsatro.gymworkout.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.home.model.DietDay;

import java.util.List;

public class MealDetailAdapter extends RecyclerView.Adapter {

    DietDay dietDay;
    Context context;

    public MealDetailAdapter(Context context, DietDay dietDay) {
        this.dietDay = dietDay;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMealViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMealViewHolder((MealViewHolder) holder, position);
    }

    public MealViewHolder createMealViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_detail, parent, false);
        return new MealViewHolder(view);
    }

    public void bindMealViewHolder(final MealViewHolder holder, final int position) {
        // Positions 0 to 4 each select one meal's title, icon and item list. getItemCount returns
        // 5, so no other position is bound.
        switch (position) {
            case 0:
                holder.mealName.setText("Breakfast");
                holder.mealImage.setImageDrawable(getDrawableCompat(R.drawable.ic_breakfast));
                holder.mealDescription.setText(formatBullets(dietDay.breakfast));
                break;
            case 1:
                holder.mealName.setText("Second Breakfast");
                holder.mealImage.setImageDrawable(getDrawableCompat(R.drawable.ic_secondbreakfast));
                holder.mealDescription.setText(formatBullets(dietDay.second_breakfast));
                break;
            case 2:
                holder.mealName.setText("Lunch");
                holder.mealImage.setImageDrawable(getDrawableCompat(R.drawable.ic_lunch));
                holder.mealDescription.setText(formatBullets(dietDay.lunch));
                break;
            case 3:
                holder.mealName.setText("Snack");
                holder.mealImage.setImageDrawable(getDrawableCompat(R.drawable.ic_snack));
                // Position 3 shows the afternoon_snack list under the title "Snack".
                holder.mealDescription.setText(formatBullets(dietDay.afternoon_snack));
                break;
            case 4:
                holder.mealName.setText("Dinner");
                holder.mealImage.setImageDrawable(getDrawableCompat(R.drawable.ic_dinner));
                holder.mealDescription.setText(formatBullets(dietDay.dinner));
                break;
        }


    }

    /**
     * Below Lollipop, uses the single-argument getDrawable. Otherwise, passes a null theme to the
     * two-argument form.
     */
    public Drawable getDrawableCompat(int drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(drawable);
        }
        return context.getResources().getDrawable(drawable, null);
    }

    /**
     * Turns each item into a line starting with "- " and ending in a newline. For example,
     * ["Eggs", "Toast"] becomes "- Eggs\n- Toast\n". A null or empty list gives an empty string,
     * so that meal's description is blank.
     */
    public String formatBullets(List<String> items) {
        if (items == null || items.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append("- ").append(item).append("\n");
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // Always five rows, one per meal position handled in bindMealViewHolder.
        return 5;
    }

    protected class MealViewHolder extends RecyclerView.ViewHolder {

        TextView mealName;
        ImageView mealImage;
        TextView mealDescription;
        View rootView;

        public MealViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            mealImage = rootView.findViewById(R.id.img_meal);
            mealName = rootView.findViewById(R.id.txt_meal);
            mealDescription = rootView.findViewById(R.id.txt_desc);
        }
    }
}
