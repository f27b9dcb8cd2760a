/*
 * Computes body mass index from weight and height in metric or imperial units. onCreate binds the
 * views and hides the whole form. Each unit radio handler reveals its inputs and sets a fresh
 * click listener on the calculate button, so the button follows the unit picked last. The listener
 * hides the keyboard and checks every field with StringUtils.isNumber, showing a toast on failure.
 * Otherwise it writes the BMI, rounded to two decimals, into resultView.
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

public class KalkulatoriBMI extends NutritionBaseActivity {

    RadioGroup unitGroup;
    RadioButton metricRadio, imperialRadio;

    EditText heightMetricInput, heightFeetInput, heightInchInput, weightInput;
    TextView resultView, heightMetricLabel, heightImperialLabel, weightLabel, bmiPrefixLabel;
    Button calculateButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_bmi);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        myToolbar.setTitle("Body Mass Index");

        getIntent();

        unitGroup = (RadioGroup) findViewById(R.id.radioGrupaBMI);
        metricRadio = (RadioButton) findViewById(R.id.radioButtonBMIMetric);
        imperialRadio = (RadioButton) findViewById(R.id.radioButtonBMIImperial);

        heightMetricInput = findViewById(R.id.editVisinaBMIMetric);
        heightFeetInput = findViewById(R.id.editVisinaBMIFT);
        heightInchInput = findViewById(R.id.editVisinaBMIINCH);
        weightInput = findViewById(R.id.editTezinaBMI);

        calculateButton = findViewById(R.id.btnBMIRezultat);
        resultView = findViewById(R.id.textRezultatBMI);

        heightMetricLabel = findViewById(R.id.textBMIVisinaMetric);
        heightImperialLabel = findViewById(R.id.textBMIVisinaImperial);
        weightLabel = findViewById(R.id.textBMITezina);
        bmiPrefixLabel = findViewById(R.id.textVasBMIJe);

        // The button and result stay GONE until a unit is picked, so the button cannot be clicked
        // before a handler has set its listener.
        heightMetricInput.setVisibility(View.GONE);
        heightFeetInput.setVisibility(View.GONE);
        heightInchInput.setVisibility(View.GONE);
        weightInput.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        heightMetricLabel.setVisibility(View.GONE);
        heightImperialLabel.setVisibility(View.GONE);
        weightLabel.setVisibility(View.GONE);
        bmiPrefixLabel.setVisibility(View.GONE);
    }

    /**
     * Handler for the metric radio button, called with the clicked view. The cast requires v to be
     * a RadioButton, and ids other than the metric button's leave the screen unchanged.
     */
    public void radioButtonBMIMetrickaJedinica(View v){

        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch(v.getId()) {
            case R.id.radioButtonBMIMetric:

                if (jelOdabran) {
                    heightMetricInput.setVisibility(View.VISIBLE);
                }

                heightFeetInput.setVisibility(View.GONE);
                heightInchInput.setVisibility(View.GONE);
                weightInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.VISIBLE);
                heightImperialLabel.setVisibility(View.GONE);
                weightLabel.setVisibility(View.VISIBLE);
                bmiPrefixLabel.setVisibility(View.VISIBLE);

                // Replaces any listener the imperial handler installed.
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The keyboard is hidden before validation, so it also closes when the
                        // toast is shown.
                        hideInputKeyboard();

                        String inputVisina = heightMetricInput.getText().toString();
                        String inputTezina = weightInput.getText().toString();

                        // Empty fields and text that is no number, such as a lone ".", are
                        // turned away before Double.parseDouble.
                        if (!StringUtils.isNumber(inputVisina) || !StringUtils.isNumber(inputTezina)) {

                            Toast.makeText(KalkulatoriBMI.this, "Your input is invalid", Toast.LENGTH_SHORT).show();

                        } else {

                            double visina = Double.parseDouble(heightMetricInput.getText().toString());
                            double tezina = Double.parseDouble(weightInput.getText().toString());

                            // Height is entered in centimetres and turned into metres for kg/m²:
                            // 175 cm becomes 1.75 m.
                            double visinaInMetars = visina / 100;

                            // kg / m^2
                            double output = tezina / (visinaInMetars * visinaInMetars);

                            // Example: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.857, and 2285.7
                            // rounds to 2286, shown as "22.86". A height of 0 divides by zero,
                            // which for doubles gives Infinity or NaN rather than an exception.
                            resultView.setText(Double.toString(Math.round(output * 100) / 100.0));
                        }

                    }
                });

                break;
        }
    }

    /**
     * Imperial counterpart: it swaps the centimetre field for feet and inches and installs the
     * lb/in² listener.
     */
    public void radioButtonBMIImperijalnaJedinica(View v){

        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch(v.getId()) {
            case R.id.radioButtonBMIImperial:

                if (jelOdabran) {
                    heightMetricInput.setVisibility(View.GONE);
                }
                heightFeetInput.setVisibility(View.VISIBLE);
                heightInchInput.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.GONE);
                heightImperialLabel.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.VISIBLE);
                bmiPrefixLabel.setVisibility(View.VISIBLE);

                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideInputKeyboard();

                        String inputTezina = weightInput.getText().toString();
                        String inputVisinaFeet = heightFeetInput.getText().toString();
                        String inputVisinaInch = heightInchInput.getText().toString();

                        // Feet, inches and weight each pass isNumber on their own; a single
                        // failure shows the toast and nothing is parsed.
                        if (!StringUtils.isNumber(inputTezina) || !StringUtils.isNumber(inputVisinaFeet) || !StringUtils.isNumber(inputVisinaInch)) {

                            Toast.makeText(KalkulatoriBMI.this, "Your input is invalid", Toast.LENGTH_SHORT).show();

                        } else {
                            double visinaFeet = Double.parseDouble(heightFeetInput.getText().toString());
                            double visinaInch = Double.parseDouble(heightInchInput.getText().toString());
                            double tezina = Double.parseDouble(weightInput.getText().toString());

                            // 703 * lb / in^2
                            double bmiLbPerInch = 703 * tezina;
                            // Example: 5 ft 9 in is 69 in, so 154 lb gives 703 × 154 = 108262 over
                            // 4761, about 22.74. The factor 703 brings lb/in² to the scale of
                            // kg/m².
                            double visinaUInch = (visinaFeet * 12) + visinaInch;

                            double output = bmiLbPerInch / (visinaUInch * visinaUInch);

                            resultView.setText(Double.toString(Math.round(output * 100) / 100.0));
                        }
                    }
                });

                break;
        }
    }

    /**
     * The calculate button stands in as any view of this window; its window token is all
     * hideSoftKeyboard uses.
     */
    public void hideInputKeyboard(){
        hideSoftKeyboard(calculateButton);
    }

    public void hideSoftKeyboard(View view) {
        // Closes the soft keyboard for the window the token identifies; no flags are passed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

}
