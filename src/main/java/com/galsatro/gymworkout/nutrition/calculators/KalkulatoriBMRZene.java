/*
 * Computes a woman's basal metabolic rate in kcal from weight, height and age, in metric or
 * imperial units. onCreate finds every view and hides all inputs, labels and results, leaving only
 * the unit radios. Picking a unit reveals the matching fields and replaces the calculate button's
 * listener with one for that unit's formula, so a press uses whichever unit was picked last. Each
 * listener hides the keyboard, checks every field with StringUtils.isNumber and then either shows
 * a toast or writes the result rounded to two decimals.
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

public class KalkulatoriBMRZene extends NutritionBaseActivity
{
    /**
     * Views looked up once in onCreate; the unit handlers and click listeners read and toggle
     * them, so none may be used before onCreate runs.
     */
    RadioGroup unitGroup;
    RadioButton metricRadio;
    RadioButton imperialRadio;
    EditText metricHeightInput;
    EditText feetInput;
    EditText inchesInput;
    EditText weightInput;
    EditText ageInput;
    Button calculateButton;
    TextView metricHeightLabel;
    TextView imperialHeightLabel;
    TextView weightLabel;
    TextView ageLabel;
    TextView resultLabel;
    TextView resultView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_bmrzene);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Basic Metabolic Rate for Woman");

        getIntent();

        unitGroup=(RadioGroup)findViewById(R.id.radioGrupaBMRWomen);
        metricRadio=(RadioButton)findViewById(R.id.radioButtonBMRWomenMetric);
        imperialRadio=(RadioButton)findViewById(R.id.radioButtonBMRWomenImperial);
        metricHeightInput=(EditText)findViewById(R.id.editVisinaMetricBMRWomen);
        feetInput=(EditText)findViewById(R.id.editVisinaImperialBMRWomenFEET);
        inchesInput=(EditText)findViewById(R.id.editVisinaImperialBMRWomenINCH);
        weightInput=(EditText)findViewById(R.id.editTezinaBMRWomen);
        ageInput=(EditText)findViewById(R.id.editGodineBMRWomen);
        calculateButton=(Button)findViewById(R.id.btnIzracunajBMRWomen);
        metricHeightLabel =(TextView)findViewById(R.id.textVisinaMetricBMRWomen);
        imperialHeightLabel =(TextView)findViewById(R.id.textVisinaImperialBMRWomen);
        weightLabel=(TextView)findViewById(R.id.textTezinaBMRWomen);
        ageLabel=(TextView)findViewById(R.id.textGodineBMRWomen);
        resultLabel=(TextView)findViewById(R.id.textVasBMRJeWomen);
        resultView=(TextView)findViewById(R.id.textViewRezultatBMRWomen);

        // Nothing but the unit choice is visible at first, so the calculate button, which has no
        // listener yet, cannot be pressed until a unit handler has given it one.
        metricHeightInput.setVisibility(View.GONE);
        feetInput.setVisibility(View.GONE);
        inchesInput.setVisibility(View.GONE);
        weightInput.setVisibility(View.GONE);
        ageInput.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        metricHeightLabel.setVisibility(View.GONE);
        imperialHeightLabel.setVisibility(View.GONE);
        weightLabel.setVisibility(View.GONE);
        ageLabel.setVisibility(View.GONE);
        resultLabel.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
    }
    /**
     * Receives the clicked view and casts it to RadioButton; the switch acts only when the ID is
     * the metric radio's, so any other view does nothing here.
     */
    public void radioButtonBMRZeneMetricOdabran(View view)
    {
        boolean chekiranMetric =((RadioButton) view).isChecked();

        switch(view.getId())
        {
            case R.id.radioButtonBMRWomenMetric:
                // Only showing the metric height field depends on the checked state; every other
                // field is shown or hidden either way.
                if(chekiranMetric)
                {
                    metricHeightInput.setVisibility(View.VISIBLE);
                }
                feetInput.setVisibility(View.GONE);
                inchesInput.setVisibility(View.GONE);
                weightInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                metricHeightLabel.setVisibility(View.VISIBLE);
                imperialHeightLabel.setVisibility(View.GONE);
                weightLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                resultLabel.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
                // Setting a new listener drops the one installed by the imperial handler, so the
                // formula that runs is tied to the unit chosen last.
                calculateButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissKeyboard();

                        String metricHeight, weight, age;

                        metricHeight=metricHeightInput.getText().toString();
                        weight=weightInput.getText().toString();
                        age=ageInput.getText().toString();

                        // Empty fields and text that is no number are turned away here.
                        if(!StringUtils.isNumber(metricHeight)||!StringUtils.isNumber(weight)||!StringUtils.isNumber(age))
                        {
                            Toast.makeText(KalkulatoriBMRZene.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            double metricHeightValue;

                            metricHeightValue=Double.parseDouble(metricHeightInput.getText().toString());
                            // Metric formula is 655 + 9.6·kg + 1.8·cm − 4.7·years, scaled by 100
                            // and rounded to a long so the result keeps two decimals. Example: 60
                            // kg, 165 cm and 30 years give 655 + 576 + 297 − 141 = 1387, shown as
                            // "1387.0 kcal".
                            double temp=(Math.round((655+(Double.parseDouble(weightInput.getText().toString())*(9.6))+(metricHeightValue*1.8)-(Double.parseDouble(ageInput.getText().toString())*4.7))
                                                *100));
                            // Dividing the rounded long by 100 in double restores the scale, e.g.
                            // 138745.6 rounds to 138746 and becomes 1387.46.
                            temp=temp/100;
                            resultView.setText(Double.toString(temp)+" kcal");

                        }
                    }
                });
                break;
        }

    }

    /**
     * Mirrors the metric handler for the imperial radio: it swaps which height fields show and
     * installs the imperial listener in place of the metric one.
     */
    public void radioButtonBMRZeneImperialOdabran(View view)
    {
        boolean checked =((RadioButton) view).isChecked();

        switch(view.getId())
        {
            case R.id.radioButtonBMRWomenImperial:
                if(checked)
                {
                    metricHeightInput.setVisibility(View.GONE);
                }
                feetInput.setVisibility(View.VISIBLE);
                inchesInput.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                ageInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                metricHeightLabel.setVisibility(View.GONE);
                imperialHeightLabel.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.VISIBLE);
                ageLabel.setVisibility(View.VISIBLE);
                resultLabel.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.VISIBLE);
                calculateButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissKeyboard();

                        String feet, inches, weight, age;

                        feet=feetInput.getText().toString();
                        inches=inchesInput.getText().toString();
                        weight=weightInput.getText().toString();
                        age=ageInput.getText().toString();

                        // Any one failing field rejects the whole input and leaves the previous
                        // result on screen.
                        if(!StringUtils.isNumber(feet)||!StringUtils.isNumber(inches)||!StringUtils.isNumber(weight)||!StringUtils.isNumber(age))
                        {
                            Toast.makeText(KalkulatoriBMRZene.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            double feetValue,inchesValue;

                            feetValue=Double.parseDouble(feetInput.getText().toString());
                            inchesValue=Double.parseDouble(inchesInput.getText().toString());

                            // Height enters as total inches (feet·12 + inches) and the formula is
                            // 655 + 4.35·lb + 4.7·in − 4.7·years, rounded to two decimals as in
                            // the metric case. Example: 130 lb, 5 ft 5 in (65 in) and 30 years
                            // give 655 + 565.5 + 305.5 − 141 = 1385.0 kcal.
                            double temp=(Math.round((655+(Double.parseDouble(weightInput.getText().toString())*(4.35))+(feetValue*12+inchesValue)*(4.7)-(Double.parseDouble(ageInput.getText().toString())*4.7))*100));
                            temp=temp/100;
                            resultView.setText(Double.toString(temp)+" kcal");

                        }
                    }
                });
                break;

        }
    }
    /**
     * Hides the soft keyboard through the calculate button's window token, so it works only after
     * onCreate has assigned calculateButton.
     */
    public void dismissKeyboard()
    {
        View view=calculateButton;
        hideSoftKeyboard(view);
    }
    public void hideSoftKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS applies, so the keyboard is
        // hidden however it was opened.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


}
