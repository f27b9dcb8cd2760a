/*
 * Computes a daily protein amount from a typed weight and a goal radio button. onCreate sets up
 * the toolbar and finds the views. The button's listener does all the work on each tap: it stops
 * on an empty field with a toast, parses the weight, picks the factor and writes the rounded
 * product into the result text.
 */
package com.galsatro.gymworkout.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

/**
 * Daily protein need: body weight in kg multiplied by grams per kg for the chosen goal.
 */
public class ProteinActivity extends NutritionBaseActivity {

    EditText weightInput;
    RadioGroup goalGroup;
    TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protein);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The title goes on the Toolbar itself because the action bar's own title is hidden just
        // above.
        toolbar.setTitle("Protein Calculator");

        weightInput = (EditText) findViewById(R.id.editWeight);
        goalGroup = (RadioGroup) findViewById(R.id.radioGoal);
        resultView = (TextView) findViewById(R.id.textProteinResult);
        Button calculateButton = (Button) findViewById(R.id.btnCalculateProtein);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty weight stops here with a toast and leaves any earlier result on screen.
                if (TextUtils.isEmpty(weightInput.getText().toString())) {
                    Toast.makeText(ProteinActivity.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                    return;
                }
                double weight = Double.parseDouble(weightInput.getText().toString());
                // Grams per kg: 0.8 for little activity, 1.2 for regular training, 1.6 to build
                // muscle. For example, 80 kg to build muscle gives 128 g.
                double gramsPerKg = 0.8;
                // With no button checked the id is -1, so, like any id other than the two below,
                // it keeps the 0.8 default.
                if (goalGroup.getCheckedRadioButtonId() == R.id.radioActive) {
                    gramsPerKg = 1.2;
                } else if (goalGroup.getCheckedRadioButtonId() == R.id.radioMuscle) {
                    gramsPerKg = 1.6;
                }
                // Math.round returns a long, so the result is whole grams. For example, 70 kg with
                // regular training gives 70 * 1.2 = 84 g, and 65 kg with little activity gives 52
                // g.
                resultView.setText(Math.round(weight * gramsPerKg) + " g protein a day");
            }
        });
    }
}
