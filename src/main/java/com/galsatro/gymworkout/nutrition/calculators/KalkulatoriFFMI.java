/*
 * Computes lean body mass and the fat-free mass index from weight, body-fat percentage and height,
 * in metric or imperial units. onCreate finds all views and hides everything but the unit radios.
 * Picking a unit shows the matching height fields and replaces the calculate button's listener
 * with that unit's calculation, so the last pick decides which one runs. Each listener hides the
 * keyboard, validates every field, then writes lean mass first and derives the index from that
 * already rounded value.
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

public class KalkulatoriFFMI extends NutritionBaseActivity
{
    /**
     * Views bound in onCreate and toggled by the unit handlers; the last two receive lean mass and
     * the index.
     */
    RadioGroup unitGroup;
    RadioButton imperialRadio;
    RadioButton metricRadio;
    EditText weightInput;
    EditText bodyFatInput;
    EditText metricHeightInput;
    EditText feetInput;
    EditText inchesInput;
    Button calculateButton;
    TextView weightLabel;
    TextView bodyFatLabel;
    TextView metricHeightLabel;
    TextView imperialHeightLabel;
    TextView leanMassLabel;
    TextView indexLabel;
    TextView leanMassResult;
    TextView ffmiResult;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_ffmi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("FFMI Index");

        getIntent();

        unitGroup=(RadioGroup)findViewById(R.id.radioGrupaFFMI);
        imperialRadio=(RadioButton)findViewById(R.id.radioButtonFFMIImperial);
        metricRadio=(RadioButton)findViewById(R.id.radioButtonFFMIMetric);
        weightInput=(EditText)findViewById(R.id.editTezinaFFMI);
        bodyFatInput=(EditText)findViewById(R.id.editBodyFatFFMI);
        metricHeightInput=(EditText)findViewById(R.id.editVisinaMetricFFMI);
        feetInput=(EditText)findViewById(R.id.editVisinaImperialFFMIFEET);
        inchesInput=(EditText)findViewById(R.id.editVisinaImperialFFMIINCH);
        calculateButton=(Button)findViewById(R.id.buttonIzracunajFFMI);
        weightLabel=(TextView)findViewById(R.id.textTezinaFFMI);
        bodyFatLabel=(TextView)findViewById(R.id.textBodyFatFFMI);
        metricHeightLabel=(TextView)findViewById(R.id.textVisinaMetricFFMI);
        imperialHeightLabel=(TextView)findViewById(R.id.textVisinaImperialFFMI);
        leanMassLabel=(TextView)findViewById(R.id.textCistaMasaFFMI);
        indexLabel=(TextView)findViewById(R.id.textIndeksFFMI);
        leanMassResult=(TextView)findViewById(R.id.textRezultatCistaMasaFFMI);
        ffmiResult=(TextView)findViewById(R.id.textRezultatFFMI);


        // Everything except the unit radios starts hidden, so the calculate button cannot be
        // pressed before a unit handler has given it a listener.
        weightInput.setVisibility(View.GONE);
        bodyFatInput.setVisibility(View.GONE);
        metricHeightInput.setVisibility(View.GONE);
        feetInput.setVisibility(View.GONE);
        inchesInput.setVisibility(View.GONE);
        calculateButton.setVisibility(View.GONE);
        weightLabel.setVisibility(View.GONE);
        bodyFatLabel.setVisibility(View.GONE);
        metricHeightLabel.setVisibility(View.GONE);
        imperialHeightLabel.setVisibility(View.GONE);
        leanMassLabel.setVisibility(View.GONE);
        indexLabel.setVisibility(View.GONE);
        leanMassResult.setVisibility(View.GONE);
        ffmiResult.setVisibility(View.GONE);

    }
    /**
     * Casts the clicked view to RadioButton and acts only for the metric radio's ID; clicks from
     * other views fall through the switch.
     */
    public void radioButtonFFMIMetrickaOdabrana(View view)
    {
        boolean isChecked=((RadioButton) view).isChecked();
        switch(view.getId())
        {
            case R.id.radioButtonFFMIMetric:
                // Only the weight field's visibility depends on the checked state; the rest are
                // set whichever way it is.
                if(isChecked)
                {
                    weightInput.setVisibility(View.VISIBLE);
                }
                bodyFatInput.setVisibility(View.VISIBLE);
                metricHeightInput.setVisibility(View.VISIBLE);
                feetInput.setVisibility(View.GONE);
                inchesInput.setVisibility(View.GONE);
                calculateButton.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.VISIBLE);
                bodyFatLabel.setVisibility(View.VISIBLE);
                metricHeightLabel.setVisibility(View.VISIBLE);
                imperialHeightLabel.setVisibility(View.GONE);
                leanMassLabel.setVisibility(View.VISIBLE);
                indexLabel.setVisibility(View.VISIBLE);
                leanMassResult.setVisibility(View.VISIBLE);
                ffmiResult.setVisibility(View.VISIBLE);
                // Replaces any imperial listener already on the button, so each press runs the
                // metric calculation until the imperial radio is picked again.
                calculateButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissKeyboard();

                        String weight, bodyFat, metricHeight;

                        weight=weightInput.getText().toString();
                        bodyFat=bodyFatInput.getText().toString();
                        metricHeight=metricHeightInput.getText().toString();

                        // Empty fields and text that is no number get a toast.
                        if(!StringUtils.isNumber(weight)||!StringUtils.isNumber(bodyFat)||!StringUtils.isNumber(metricHeight))
                        {
                            Toast.makeText(KalkulatoriFFMI.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            double weightValue, bodyFatValue, metricHeightValue;

                            weightValue=Double.parseDouble(weightInput.getText().toString());
                            bodyFatValue=Double.parseDouble(bodyFatInput.getText().toString());
                            metricHeightValue=Double.parseDouble(metricHeightInput.getText().toString());

                            // Lean mass is weight × (1 − bodyFat/100), rounded to two decimals via
                            // ×100, Math.round and ÷100. Example: 80 kg at 15% gives 68.0 kg; 100%
                            // body fat gives 0.
                            double temp=(Math.round((weightValue*(1-(bodyFatValue/100)))*100));
                            temp=temp/100;
                            // Lean mass is written before the index, and on rejected input both
                            // results keep the text of the last successful press.
                            leanMassResult.setText(Double.toString(temp)+" kg");
                            // Dividing centimetres by 2.54 and multiplying by 0.0254 equals
                            // dividing by 100, e.g. 180 cm becomes 1.8 m.
                            double heightMeters=metricHeightValue/2.54*0.0254;
                            // temp still holds the rounded lean mass, so the index is built from
                            // the shown value: 68.0 / 1.8² ≈ 20.99. A zero height makes the
                            // quotient infinite, which Math.round turns into Long.MAX_VALUE, and
                            // zero lean mass over zero height is NaN, which it turns into 0.
                            temp=(Math.round((temp/(heightMeters*heightMeters))*100));
                            temp=temp/100;
                            // The index is shown as a bare number with no unit, with at least one
                            // decimal from Double.toString.
                            ffmiResult.setText(Double.toString(temp));

                        }
                    }
                });
                break;
        }
    }

    /**
     * Same as the metric handler for the imperial radio, swapping in the feet and inches fields
     * and the imperial calculation.
     */
    public void radioButtonFFMIImperijalnaOdabrana(View view)
    {
        boolean isChecked=((RadioButton) view).isChecked();
        switch(view.getId())
        {
            case R.id.radioButtonFFMIImperial:
                if(isChecked)
                {
                    weightInput.setVisibility(View.VISIBLE);
                }
                bodyFatInput.setVisibility(View.VISIBLE);
                metricHeightInput.setVisibility(View.GONE);
                feetInput.setVisibility(View.VISIBLE);
                inchesInput.setVisibility(View.VISIBLE);
                calculateButton.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.VISIBLE);
                bodyFatLabel.setVisibility(View.VISIBLE);
                metricHeightLabel.setVisibility(View.GONE);
                imperialHeightLabel.setVisibility(View.VISIBLE);
                leanMassLabel.setVisibility(View.VISIBLE);
                indexLabel.setVisibility(View.VISIBLE);
                leanMassResult.setVisibility(View.VISIBLE);
                ffmiResult.setVisibility(View.VISIBLE);
                // Replaces the metric listener, if one is set; from here each press uses pounds
                // and feet-and-inches until the metric radio is picked again.
                calculateButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dismissKeyboard();

                        String weight, bodyFat, feet, inches;

                        weight=weightInput.getText().toString();
                        bodyFat=bodyFatInput.getText().toString();
                        feet=feetInput.getText().toString();
                        inches=inchesInput.getText().toString();

                        // All four fields must hold numbers. Whole feet still need 0 typed in the
                        // inches field.
                        if(!StringUtils.isNumber(weight)||!StringUtils.isNumber(bodyFat)||!StringUtils.isNumber(feet)||!StringUtils.isNumber(inches))
                        {
                            Toast.makeText(KalkulatoriFFMI.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            double weightValue, bodyFatValue, feetValue, inchesValue;

                            weightValue=Double.parseDouble(weightInput.getText().toString());
                            bodyFatValue=Double.parseDouble(bodyFatInput.getText().toString());
                            feetValue=Double.parseDouble(feetInput.getText().toString());
                            inchesValue=Double.parseDouble(inchesInput.getText().toString());

                            // Same lean-mass rounding as the metric branch, but the weight is in
                            // pounds and shown with "lb".
                            double temp=(Math.round((weightValue*(1-(bodyFatValue/100)))*100));
                            temp=temp/100;
                            leanMassResult.setText(Double.toString(temp)+" lb");
                            // Total inches times 0.0254 gives metres; 5 ft 11 in is 71 in, about
                            // 1.8034 m.
                            double heightMeters=(feetValue*12+inchesValue)*0.0254;
                            // Pounds are turned into kilograms by dividing by 2.20 before dividing
                            // by height squared. Example: 176 lb at 15% gives 149.6 lb, 149.6 /
                            // 2.20 = 68.0 kg, and 68.0 / 1.8034² ≈ 20.91.
                            temp=(Math.round(((temp/2.20)/(heightMeters*heightMeters))*100));
                            temp=temp/100;
                            ffmiResult.setText(Double.toString(temp));

                        }
                    }
                });
                break;
        }
    }
    /**
     * Uses the calculate button's window token, so it depends on onCreate having assigned
     * calculateButton.
     */
    public void dismissKeyboard()
    {
        View view=calculateButton;
        hideSoftKeyboard(view);
    }
    public void hideSoftKeyboard(View view)
    {
        // With flags 0 neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS applies, so the keyboard is
        // hidden however it was opened.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


}
