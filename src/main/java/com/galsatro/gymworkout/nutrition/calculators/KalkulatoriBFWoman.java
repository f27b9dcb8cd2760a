/*
 * Estimates a woman's body fat percentage from waist, hip, neck and height measurements, entered
 * in metric or imperial units. onCreate binds every view to a field and hides the whole form.
 * Picking a unit radio button shows the inputs for that unit and sets a new click listener on the
 * calculate button. That listener replaces any earlier one, so the button always computes in the
 * unit chosen last. Each listener first runs a validator, which hides the keyboard and shows a
 * toast on bad input. It then parses the fields, converts imperial lengths to centimetres and
 * writes the rounded percentage to resultView.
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

/**
 * An activity screen whose view fields stay null until onCreate fills them with findViewById; both
 * unit handlers and the validators read them.
 */
public class KalkulatoriBFWoman extends NutritionBaseActivity {

    RadioGroup unitGroup;
    RadioButton metricRadio, imperialRadio;

    /**
     * Labels and inputs come in pairs, one per measurement. Height has one metric input and two
     * imperial ones, feet and inches, and each unit handler shows one set and hides the other.
     */
    TextView weightLabel, heightMetricLabel, heightImperialLabel, waistLabel, sidesLabel, neckLabel, ageLabel;
    EditText weightInput, heightMetricInput, heightFeetInput, heightInchInput, waistInput, sidesInput, neckInput, ageInput;
    TextView percentLabel, resultView;
    Button calculateButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_bfwoman);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        myToolbar.setTitle("Body Fat Percentage for Woman");

        getIntent();

        unitGroup = findViewById(R.id.radioGrupaBFWoman);
        metricRadio = findViewById(R.id.radioButtonBFWomanCmKg);
        imperialRadio = findViewById(R.id.radioButtonBFWomanFtLb);

        weightLabel = findViewById(R.id.textTezinaBFWoman);
        heightMetricLabel = findViewById(R.id.textVisinaMetricBFWoman);
        heightImperialLabel = findViewById(R.id.textVisinaImperialBFWoman);
        waistLabel = findViewById(R.id.textStrukBFWoman);
        sidesLabel = findViewById(R.id.textBokoviBFWoman);
        neckLabel = findViewById(R.id.textVratBFWoman);
        ageLabel = findViewById(R.id.textGodineBFWoman);

        weightInput = findViewById(R.id.editTezinaBFWoman);
        heightMetricInput = findViewById(R.id.editVisinaMetricBFWoman);
        heightFeetInput = findViewById(R.id.editVisinaFTWoman);
        heightInchInput = findViewById(R.id.editVisinaINCHWoman);
        waistInput = findViewById(R.id.editStrukBFWoman);
        sidesInput = findViewById(R.id.editBokoviBFWoman);
        neckInput = findViewById(R.id.editVratBFWoman);
        ageInput = findViewById(R.id.editGodineBFWoman);

        percentLabel = findViewById(R.id.textVasPostotakJeWoman);
        calculateButton = findViewById(R.id.btnIzracunajBFWoman);
        resultView = findViewById(R.id.textRezultatBFWoman);


        // Until a unit is chosen, the inputs, their labels, the button and the percent label are
        // GONE. The button cannot be clicked before a unit handler has set its listener.
        weightLabel.setVisibility(View.GONE);
        heightMetricLabel.setVisibility(View.GONE);
        heightImperialLabel.setVisibility(View.GONE);
        waistLabel.setVisibility(View.GONE);
        sidesLabel.setVisibility(View.GONE);
        neckLabel.setVisibility(View.GONE);
        ageLabel.setVisibility(View.GONE);
        weightInput.setVisibility(View.GONE);
        heightMetricInput.setVisibility(View.GONE);
        heightFeetInput.setVisibility(View.GONE);
        heightInchInput.setVisibility(View.GONE);
        waistInput.setVisibility(View.GONE);
        sidesInput.setVisibility(View.GONE);
        neckInput.setVisibility(View.GONE);
        ageInput.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        percentLabel.setVisibility(View.GONE);


    }

    /**
     * Called with the clicked metric radio button as v; the cast requires v to be a RadioButton.
     * Only the metric button's id matches the case, and any other id changes nothing.
     */
    public void radioButtonBFManCMKgOdabran(View v){
        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch(v.getId()){

            case R.id.radioButtonBFWomanCmKg:

                if(jelOdabran){
                    weightLabel.setVisibility(View.VISIBLE);
                }

                // Shows the centimetre height field and hides feet and inches, so only the inputs
                // the metric listener reads are on screen.
                heightMetricLabel.setVisibility(View.VISIBLE);
                heightImperialLabel.setVisibility(View.GONE);
                waistLabel.setVisibility(View.VISIBLE);
                sidesLabel.setVisibility(View.VISIBLE);
                neckLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                heightMetricInput.setVisibility(View.VISIBLE);
                heightFeetInput.setVisibility(View.GONE);
                heightInchInput.setVisibility(View.GONE);
                waistInput.setVisibility(View.VISIBLE);
                sidesInput.setVisibility(View.VISIBLE);
                neckInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                percentLabel.setVisibility(View.VISIBLE);


                // Replaces whatever listener the imperial handler set. From now on the button runs
                // the metric formula until the other unit is picked.
                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Validation also hides the keyboard, and shows the toast when a field is
                        // empty or holds no number.
                        if(isMetricInputValid() != true) return;

                        // Every field now holds a number that Double.parseDouble reads.
                        double tezina = Double.parseDouble(weightInput.getText().toString());
                        // Height is taken as centimetres, the unit the imperial listener also
                        // converts to before the same formula.
                        double visina = Double.parseDouble(heightMetricInput.getText().toString());
                        double struk = Double.parseDouble(waistInput.getText().toString());
                        double bokovi = Double.parseDouble(sidesInput.getText().toString());
                        double vrat = Double.parseDouble(neckInput.getText().toString());
                        double godine = Double.parseDouble(ageInput.getText().toString());

                        // body fat estimate from waist, hips, neck and height, all in cm
                        double bodyFat = 495/(1.29579-(0.35004 * (Math.log10((struk + bokovi) - vrat))) + (0.221 * Math.log10(visina))) - 450;

                        // With waist 70, hips 95, neck 32 and height 165, the formula gives about
                        // 24.856; times 100 this rounds to 2486, and 2486 / 100.0 shows as "24.86
                        // %". Double.toString drops trailing zeros, so 24.90 shows as "24.9 %". If
                        // waist plus hips is below the neck, log10 returns NaN without throwing,
                        // and Math.round turns NaN into 0, showing "0.0 %".
                        resultView.setText(Double.toString(Math.round(bodyFat * 100)/100.0) + " %");

                    }
                });

                break;

        }
    }

    /**
     * Imperial counterpart of the metric handler: it swaps the centimetre field for feet and inch
     * fields and installs the imperial listener.
     */
    public void radioButtonBFManFtLbOdabran(View v){
        boolean jelOdabran = ((RadioButton)v).isChecked();

        switch(v.getId()){

            case R.id.radioButtonBFWomanFtLb:

                if(jelOdabran){
                    weightLabel.setVisibility(View.VISIBLE);
                }

                heightMetricLabel.setVisibility(View.GONE);
                heightImperialLabel.setVisibility(View.VISIBLE);
                waistLabel.setVisibility(View.VISIBLE);
                sidesLabel.setVisibility(View.VISIBLE);
                neckLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                heightMetricInput.setVisibility(View.GONE);
                heightFeetInput.setVisibility(View.VISIBLE);
                heightInchInput.setVisibility(View.VISIBLE);
                waistInput.setVisibility(View.VISIBLE);
                sidesInput.setVisibility(View.VISIBLE);
                neckInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                percentLabel.setVisibility(View.VISIBLE);


                calculateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Returns after the validator's toast, so no field is parsed unless all
                        // seven pass.
                        if(isImperialInputValid() != true) return;

                        double tezina = Double.parseDouble(weightInput.getText().toString());

                        double visinaFT = Double.parseDouble(heightFeetInput.getText().toString());
                        double visinaINCH = Double.parseDouble(heightInchInput.getText().toString());
                        // Feet and inches become centimetres: 5 ft 5 in gives 60 × 2.54 + 5 × 2.54
                        // = 165.1. Inches are not capped at 11, so 5 ft 14 in counts as 74 in.
                        double totalVisinaInCM = (visinaFT * 12) * 2.54 + visinaINCH * 2.54;

                        double struk = Double.parseDouble(waistInput.getText().toString());
                        // Waist, hips and neck are entered in inches and scaled by 2.54, so the
                        // metric formula is reused unchanged; 28 in becomes 71.12 cm.
                        double struk_cm = 2.54 * struk;

                        double bokovi = Double.parseDouble(sidesInput.getText().toString());
                        double bokovi_cm = 2.54 * bokovi;

                        double vrat = Double.parseDouble(neckInput.getText().toString());
                        double vrat_cm = 2.54 * vrat;

                        double godine = Double.parseDouble(ageInput.getText().toString());

                        // same estimate as the metric one, after converting inches to cm
                        double bodyFat = 495/(1.29579-(0.35004 * (Math.log10((struk_cm + bokovi_cm) - vrat_cm))) + (0.221 * Math.log10(totalVisinaInCM))) - 450;

                        resultView.setText(Double.toString(Math.round(bodyFat * 100)/100.0) + " %");

                    }
                });

                break;
        }

    }

    /**
     * Hides the keyboard before checking, so it closes on the rejected path too. The || chain
     * stops at the first field StringUtils.isNumber rejects; one failure is enough for the toast
     * and a false result.
     */
    private boolean isMetricInputValid(){

        hideInputKeyboard();

        String tezinaInput = weightInput.getText().toString();
        String visinaInput = heightMetricInput.getText().toString();
        String strukInput = waistInput.getText().toString();
        String bokoviInput = sidesInput.getText().toString();
        String vratInput = neckInput.getText().toString();
        String godineInput = ageInput.getText().toString();


        if(!StringUtils.isNumber(tezinaInput) ||
                !StringUtils.isNumber(visinaInput) ||
                !StringUtils.isNumber(strukInput) ||
                !StringUtils.isNumber(bokoviInput) ||
                !StringUtils.isNumber(vratInput) ||
                !StringUtils.isNumber(godineInput)){

            Toast.makeText(this, "Your input is invalid", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }

    }

    /**
     * Same check for the imperial form, with feet and inches in place of the centimetre height,
     * seven fields in all. The locals shadow the fields of the same names, which is why each read
     * goes through this.
     */
    private boolean isImperialInputValid(){
        hideInputKeyboard();

        String weightInput = this.weightInput.getText().toString();
        String visinaFeet = this.heightFeetInput.getText().toString();
        String visinaInch = this.heightInchInput.getText().toString();
        String waistInput = this.waistInput.getText().toString();
        String sidesInput = this.sidesInput.getText().toString();
        String neckInput = this.neckInput.getText().toString();
        String ageInput = this.ageInput.getText().toString();


        if(!StringUtils.isNumber(weightInput) ||
                !StringUtils.isNumber(visinaFeet) ||
                !StringUtils.isNumber(visinaInch) ||
                !StringUtils.isNumber(waistInput) ||
                !StringUtils.isNumber(sidesInput) ||
                !StringUtils.isNumber(neckInput) ||
                !StringUtils.isNumber(ageInput)){

            Toast.makeText(this, "Your input is invalid", Toast.LENGTH_SHORT).show();

            return false;
        }else {
            return true;
        }
    }

    /**
     * The calculate button serves only as a view attached to this activity's window, whose token
     * hideSoftKeyboard needs.
     */
    public void hideInputKeyboard(){
        hideSoftKeyboard(calculateButton);
    }

    public void hideSoftKeyboard(View view) {
        // hideSoftInputFromWindow closes the soft keyboard for the window the token identifies.
        // The flag 0 adds neither the implicit-only nor the not-always restriction.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
