/*
 * Estimates a man's body-fat percentage with the US Navy circumference formula, using either
 * metric or imperial inputs. onCreate binds the views and hides every label, every input and the
 * button, so nothing can be entered until a unit radio button is clicked. Each radio handler shows
 * the fields for its unit and replaces the button's click listener with one that validates that
 * unit's fields, parses them, converts inches to centimetres where needed and shows the result
 * rounded to two decimals. Both handlers work on the same views, so switching units swaps both the
 * visible height fields and the active listener.
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.app.Activity;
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

public class KalkulatoriBFMan extends NutritionBaseActivity {


    /**
     * Looked up in onCreate. The labels and inputs are shown or hidden in pairs by the two radio
     * handlers.
     */
    RadioGroup unitRadioGroup;
    TextView weightLabel;
    TextView heightMetricLabel;
    TextView heightImperialLabel;
    TextView waistLabel;
    TextView hipsLabel;
    TextView neckLabel;
    TextView ageLabel;
    TextView percentLabel;
    RadioButton cmKgRadio;
    RadioButton ftLbRadio;

    EditText weightInput;
    /**
     * Metric height in centimetres. The imperial handler hides it and shows the feet and inch
     * fields below instead.
     */
    EditText heightCmInput;
    EditText waistInput;
    EditText hipsInput;
    EditText neckInput;
    EditText ageInput;
    EditText heightFtInput;
    EditText heightInchInput;
    Button calcButton;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_bfman);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Body Fat Percentage for Man");


        getIntent();

        unitRadioGroup = (RadioGroup) findViewById(R.id.radioGrupaBFMan);
        cmKgRadio = (RadioButton) findViewById(R.id.radioButtonBFManCmKg);
        ftLbRadio = (RadioButton) findViewById(R.id.radioButtonBFManFtLb);
        weightLabel = (TextView) findViewById(R.id.textTezinaBFMan);
        heightMetricLabel = (TextView) findViewById(R.id.textVisinaMetricBFMan);
        heightImperialLabel = (TextView) findViewById(R.id.textVisinaImperialBFMan);
        waistLabel = (TextView) findViewById(R.id.textStrukBFMan);
        hipsLabel = (TextView) findViewById(R.id.textBokoviBFMan);
        neckLabel = (TextView) findViewById(R.id.textVratBFMan);
        ageLabel = (TextView) findViewById(R.id.textGodineBFMan);
        weightInput = (EditText) findViewById(R.id.editTezinaBFMan);
        heightCmInput = (EditText) findViewById(R.id.editVisinaMetricBFMan);
        heightFtInput = (EditText) findViewById(R.id.editVisinaFTMan);
        heightInchInput = (EditText) findViewById(R.id.editVisinaINCHMan);
        waistInput = (EditText) findViewById(R.id.editStrukBFMan);
        hipsInput = (EditText) findViewById(R.id.editBokoviBFMan);
        neckInput = (EditText) findViewById(R.id.editVratBFMan);
        ageInput = (EditText) findViewById(R.id.editGodineBFMan);
        percentLabel = (TextView) findViewById(R.id.textVasPostotakJe);
        calcButton = (Button) findViewById(R.id.btnIzracunajBFMan);
        resultText = (TextView) findViewById(R.id.textRezultatBFMan);

        // Hiding the button as well as the inputs means no click can happen before a radio handler
        // has attached a listener.
        weightLabel.setVisibility(View.GONE);
        heightMetricLabel.setVisibility(View.GONE);
        heightImperialLabel.setVisibility(View.GONE);
        waistLabel.setVisibility(View.GONE);
        hipsLabel.setVisibility(View.GONE);
        neckLabel.setVisibility(View.GONE);
        ageLabel.setVisibility(View.GONE);
        weightInput.setVisibility(View.GONE);
        heightCmInput.setVisibility(View.GONE);
        heightFtInput.setVisibility(View.GONE);
        heightInchInput.setVisibility(View.GONE);
        waistInput.setVisibility(View.GONE);
        hipsInput.setVisibility(View.GONE);
        neckInput.setVisibility(View.GONE);
        ageInput.setVisibility(View.GONE);
        calcButton.setVisibility(View.GONE);
        percentLabel.setVisibility(View.GONE);
    }// onCreate

    /**
     * Casts the clicked view to RadioButton, so it must only be invoked with one. The switch acts
     * only on the cm/kg button's id; any other id leaves the screen unchanged.
     */
    public void radioButtonBFManCMKgOdabran(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButtonBFManCmKg:
                if(checked)
                    weightLabel.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.VISIBLE);
                // Only the centimetre height field is shown in metric mode; the feet and inch
                // fields are hidden but keep whatever text they hold.
                heightImperialLabel.setVisibility(View.GONE);
                waistLabel.setVisibility(View.VISIBLE);
                hipsLabel.setVisibility(View.VISIBLE);
                neckLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                heightCmInput.setVisibility(View.VISIBLE);
                heightFtInput.setVisibility(View.GONE);
                heightInchInput.setVisibility(View.GONE);
                waistInput.setVisibility(View.VISIBLE);
                hipsInput.setVisibility(View.VISIBLE);
                neckInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calcButton.setVisibility(View.VISIBLE);
                percentLabel.setVisibility(View.VISIBLE);
                // This replaces any imperial listener, so after a switch to metric, clicks read
                // the centimetre height field.
                calcButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Metric validation checks the centimetre height field and ignores the
                        // feet and inch fields.
                        if(!isMetricInputValid())
                            return;
                        double inputWeight = Double.parseDouble(weightInput.getText().toString());
                        double inputHeight = Double.parseDouble(heightCmInput.getText().toString());
                        double inputWaist = Double.parseDouble(waistInput.getText().toString());
                        double inputHips = Double.parseDouble(hipsInput.getText().toString());
                        double inputNeck = Double.parseDouble(neckInput.getText().toString());
                        double inputAge = Double.parseDouble(ageInput.getText().toString());
                        //Us Navy Mijerenje w cm
                        double bfa = (495.0 / (1.0324 - (0.19077 * Math.log10(inputWaist - inputNeck)) + (0.15456 * Math.log10(inputHeight))) - 450.0);

                        // Same two-decimal rounding as the other results. If waist equals neck,
                        // log10(0) is negative infinity, the quotient becomes 0 and the view shows
                        // "-450.0 %". If waist is below neck, log10 yields NaN, and
                        // Math.round(NaN) is 0, so the view shows "0.0 %".
                        resultText.setText(Double.toString(Math.round(bfa * 100) / 100.0) + " %");
                    }
                });
                break;
        }// switch
    }
    /**
     * Mirrors the metric handler but shows the feet and inch height fields and attaches the
     * imperial listener.
     */
    public void radioButtonBFManFtLbOdabran(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButtonBFManFtLb:
                if(checked)
                    weightLabel.setVisibility(View.VISIBLE);
                heightMetricLabel.setVisibility(View.GONE);
                heightImperialLabel.setVisibility(View.VISIBLE);
                waistLabel.setVisibility(View.VISIBLE);
                hipsLabel.setVisibility(View.VISIBLE);
                neckLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                heightCmInput.setVisibility(View.GONE);
                heightFtInput.setVisibility(View.VISIBLE);
                heightInchInput.setVisibility(View.VISIBLE);
                waistInput.setVisibility(View.VISIBLE);
                hipsInput.setVisibility(View.VISIBLE);
                neckInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calcButton.setVisibility(View.VISIBLE);
                percentLabel.setVisibility(View.VISIBLE);
                calcButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Imperial validation requires the feet and inch fields and ignores the
                        // centimetre field.
                        if(!isImperialInputValid())
                            return;
                        double inputWeight = Double.parseDouble(weightInput.getText().toString());
                        double inputHeightFeet = Double.parseDouble(heightFtInput.getText().toString());
                        double inputHeightInch = Double.parseDouble(heightInchInput.getText().toString());
                        double inputWaist = Double.parseDouble(waistInput.getText().toString());
                        double inputHips = Double.parseDouble(hipsInput.getText().toString());
                        double inputNeck = Double.parseDouble(neckInput.getText().toString());
                        double inputAge = Double.parseDouble(ageInput.getText().toString());
                        //Us Navy Mijerenje w cm
                        double bfa = (495.0 / (1.0324 - (0.19077 * Math.log10((inputWaist * 2.54) - (inputNeck * 2.54))) + (0.15456 * Math.log10((inputHeightFeet * 12 * 2.54) + (inputHeightInch*2.54)))) - 450.0);
                        resultText.setText(Double.toString(Math.round(bfa * 100) / 100.0) + " %");
                    }
                });

                break;
        }// switch
    }

    /**
     * Requires all six metric fields to hold numbers and ignores the feet and inch fields. Values
     * are not range-checked, so zero or negative lengths reach the formula.
     */
    private boolean isMetricInputValid(){

        // The keyboard is hidden before any check, so it closes even when the toast is shown.
        hideKeyboard();

        String weightStr = null;
        String heightStr = null;
        String waistStr = null;
        String hipsStr = null;
        String neckStr = null;
        String ageStr = null;
        weightStr = weightInput.getText().toString() ;
        heightStr = heightCmInput.getText().toString() ;
        waistStr = waistInput.getText().toString() ;
        hipsStr = hipsInput.getText().toString() ;
        neckStr = neckInput.getText().toString() ;
        ageStr = ageInput.getText().toString() ;

        // The || chain stops at the first field that is not a number, and one toast is shown no
        // matter how many fields fail.
        if(!StringUtils.isNumber(weightStr) || !StringUtils.isNumber(heightStr) || !StringUtils.isNumber(waistStr)
                || !StringUtils.isNumber(hipsStr) || !StringUtils.isNumber(neckStr) || !StringUtils.isNumber(ageStr)) {
            Toast.makeText(this, "Your input is invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;

        }
    }
    /**
     * Checks seven fields: weight, feet, inches, waist, hips, neck and age. The centimetre field
     * is not checked, since it is hidden in this mode.
     */
    private boolean isImperialInputValid(){

        hideKeyboard();

        String weightStr = null;
        String heightStrFt = null;
        String heightStrInch = null;
        String waistStr = null;
        String hipsStr = null;
        String neckStr = null;
        String ageStr = null;
        weightStr = weightInput.getText().toString() ;
        heightStrFt = heightFtInput.getText().toString() ;
        heightStrInch = heightInchInput.getText().toString() ;
        waistStr = waistInput.getText().toString() ;
        hipsStr = hipsInput.getText().toString() ;
        neckStr = neckInput.getText().toString() ;
        ageStr = ageInput.getText().toString() ;

        if(!StringUtils.isNumber(weightStr) || !StringUtils.isNumber(heightStrFt) || !StringUtils.isNumber(heightStrInch) || !StringUtils.isNumber(waistStr)
                || !StringUtils.isNumber(hipsStr) || !StringUtils.isNumber(neckStr) || !StringUtils.isNumber(ageStr)) {
            Toast.makeText(this, "Your input is invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;

        }
    }
    /**
     * Any view attached to this activity's window gives the same application window token, so the
     * button works here as well as an input field would.
     */
    public void hideKeyboard() {
        hideSoftKeyboard(calcButton);
    }

    public void hideSoftKeyboard(View view){
        InputMethodManager inputMethodManager =
                (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
    }
}
