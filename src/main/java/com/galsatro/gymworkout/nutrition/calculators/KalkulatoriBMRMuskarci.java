/*
 * Estimates a man's metabolic rate in kilocalories from weight, height and age, entered in metric
 * or imperial units. onCreate binds the views and hides the form until a unit is chosen. Each unit
 * radio handler shows the matching inputs and sets a new listener on the calculate button,
 * replacing the previous one. Results therefore always use the formula of the unit picked last.
 * The listener hides the keyboard, checks all fields with StringUtils.isNumber, then applies a
 * linear formula. The result is rounded to two decimals, with " kcal" appended.
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.util.StringUtils;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class KalkulatoriBMRMuskarci extends NutritionBaseActivity {

    RadioGroup unitGroup;
    RadioButton metricRadio, imperialRadio;

    /**
     * Height has a centimetre input and a feet-plus-inches pair; weight and age inputs serve both
     * units, read in kg or lb by the active listener.
     */
    EditText heightMetricInput, heightFeetInput, heightInchInput, weightInput, ageInput;
    Button calculateButton;
    TextView heightMetricLabel, heightImperialLabel, weightLabel, ageLabel, resultPrefixLabel, resultView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_bmrmuskarci);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        myToolbar.setTitle("Basic Metabolic Rate for Man");

        getIntent();

        unitGroup = findViewById(R.id.radioGrupaBMRMen);
        metricRadio = findViewById(R.id.radioButtonBMRMenMetric);
        imperialRadio = findViewById(R.id.radioButtonBMRMenImperial);

        heightMetricInput = findViewById(R.id.editVisinaMetricBMRMen);
        heightFeetInput = findViewById(R.id.editVisinaImperialBMRMenFEET);
        heightInchInput  = findViewById(R.id.editVisinaImperialBMRMenINCH);
        weightInput = findViewById(R.id.editTezinaBMRMen);
        ageInput = findViewById(R.id.editGodineBMRMen);

        calculateButton = findViewById(R.id.btnIzracunajBMRMen);

        heightMetricLabel = findViewById(R.id.textVisinaMetricBMRMen);
        heightImperialLabel = findViewById(R.id.textVisinaImperialBMRMen);
        weightLabel = findViewById(R.id.textTezinaBMRMen);
        ageLabel = findViewById(R.id.textGodineBMRMen);
        resultPrefixLabel = findViewById(R.id.textVasBMRJeMen);
        resultView = findViewById(R.id.textViewRezultatBMRMen);

        // Inputs, labels, button and result are GONE until a unit radio button is picked. No click
        // can reach the button before a listener exists.
        heightMetricInput.setVisibility(View.GONE);
        heightFeetInput.setVisibility(View.GONE);
        heightInchInput.setVisibility(View.GONE);
        weightInput.setVisibility(View.GONE);
        ageInput.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        heightMetricLabel.setVisibility(View.GONE);
        heightImperialLabel.setVisibility(View.GONE);
        weightLabel.setVisibility(View.GONE);
        ageLabel.setVisibility(View.GONE);
        resultPrefixLabel.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);

    }

    /**
     * Handler for the metric radio button, receiving the clicked view; the cast requires a
     * RadioButton. Only the metric button's id matches the case.
     */
    public void radioButtonBMRMuskarciMetricOdabran(View v){

        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch(v.getId()) {
            case R.id.radioButtonBMRMenMetric:

                if (jelOdabran) {
                    heightMetricInput.setVisibility(View.VISIBLE);
                }

                heightFeetInput.setVisibility(View.GONE);
                heightInchInput.setVisibility(View.GONE);
                weightInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.VISIBLE);
                heightImperialLabel.setVisibility(View.GONE);
                weightLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                resultPrefixLabel.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);


                // Overwrites any listener set by the imperial handler.
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hides the keyboard first, so it also closes when the toast appears.
                        hideInputKeyboard();

                        String tezinaInput = weightInput.getText().toString();
                        String visinaInput = heightMetricInput.getText().toString();
                        String godineInput = ageInput.getText().toString();

                        // Text that is no number is rejected. There is no range check, so zero or
                        // negative values still produce a number.
                        if(!StringUtils.isNumber(tezinaInput) || !StringUtils.isNumber(visinaInput) || !StringUtils.isNumber(godineInput)){

                            Toast.makeText(KalkulatoriBMRMuskarci.this, "Your input is invalid", Toast.LENGTH_SHORT).show();

                        }else{

                            // Height stays in centimetres; weight and age are parsed inline inside
                            // the formula below.
                            double visina = Double.parseDouble(heightMetricInput.getText().toString());

                            // weight in kg, height in cm, age in years
                            double rezultat =  66 + (13.7 * Double.parseDouble(weightInput.getText().toString())) + (5 * visina) - (6.8 * Double.parseDouble(ageInput.getText().toString()));

                            // Example: 80 kg, 180 cm and 30 years give 66 + 1096 + 900 − 204 =
                            // 1858. It shows as "1858.0 kcal", because Double.toString keeps one
                            // decimal for a whole number.
                            resultView.setText(Double.toString(Math.round(rezultat * 100)/100.0) + " kcal");

                        }

                    }
                });

                break;
        }
    }


    /**
     * Imperial handler: it hides the centimetre height, shows feet and inches, and installs the
     * pound and inch formula.
     */
    public void radioButtonBMRMuskarciImperialOdabran(View v){

        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch (v.getId()){
            case R.id.radioButtonBMRMenImperial:

                if(jelOdabran){
                    heightMetricInput.setVisibility(View.GONE);
                }

                heightFeetInput.setVisibility(View.VISIBLE);
                heightInchInput.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.GONE);
                heightImperialLabel.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                resultPrefixLabel.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideInputKeyboard();

                        String inputFeet = heightFeetInput.getText().toString();
                        String inputInch = heightInchInput.getText().toString();
                        String tezinaInput = weightInput.getText().toString();
                        String godineInput = ageInput.getText().toString();

                        // All four fields must pass, feet and inches each on their own; the first
                        // failure ends the check and shows the toast.
                        if(!StringUtils.isNumber(inputFeet) || !StringUtils.isNumber(inputInch) ||
                                !StringUtils.isNumber(tezinaInput) || !StringUtils.isNumber(godineInput)){

                            Toast.makeText(KalkulatoriBMRMuskarci.this, "Your input is invalid", Toast.LENGTH_SHORT).show();

                        }else{


                            double visinaFeet = Double.parseDouble(heightFeetInput.getText().toString());
                            double visinaInch = Double.parseDouble(heightInchInput.getText().toString());

                            // 5 ft 11 in gives 71 in. Inch values above 11 are simply added, so 5
                            // ft 14 in counts as 74 in.
                            double visinaInInch = (visinaFeet * 12) + visinaInch;

                            // weight in lb, height in inches, age in years
                            double rezultat =  66 + (6.23 * Double.parseDouble(weightInput.getText().toString())) + (12.7 * visinaInInch) - (6.8 * Double.parseDouble(ageInput.getText().toString()));

                            // Example: 176 lb, 71 in and 30 years give 66 + 1096.48 + 901.7 − 204
                            // = 1860.18, shown as "1860.18 kcal". The weight and height
                            // coefficients differ from the metric ones because the inputs are in
                            // pounds and inches.
                            resultView.setText(Double.toString(Math.round(rezultat * 100)/100.0) + " kcal");


                        }


                    }
                });

                break;
        }

    }

    /**
     * The calculate button only supplies a view in this window; hideSoftKeyboard needs its window
     * token.
     */
    public void hideInputKeyboard(){
        hideSoftKeyboard(calculateButton);
    }

    public void hideSoftKeyboard(View view) {
        // The input method service closes the keyboard for the window the token names; flag 0 adds
        // no restriction.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

}
