/*
 * Scales a user-entered basal metabolic rate by an activity multiplier picked with radio buttons
 * to give daily energy use in kcal. The one listener is attached in onCreate and reads the radio
 * states at press time, so changing the activity after a press takes effect only on the next
 * press.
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

public class KalkulatoriTDEE extends NutritionBaseActivity
{
    /**
     * Views bound in onCreate; the five activity radios are tested in order from the first to the
     * fifth when the button is pressed.
     */
    EditText bmrInput;
    RadioGroup activityGroup;
    RadioButton sedentaryRadio;
    RadioButton lightRadio;
    RadioButton moderateRadio;
    RadioButton activeRadio;
    RadioButton veryActiveRadio;
    int activityIndex=0;
    Button calculateButton;
    TextView resultView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_tdee);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("TDEE Index");

        bmrInput=(EditText)findViewById(R.id.editUnesiteBMR);
        activityGroup=(RadioGroup)findViewById(R.id.radioGrupa);
        sedentaryRadio=(RadioButton)findViewById(R.id.radioBtn1);
        lightRadio=(RadioButton)findViewById(R.id.radioBtn2);
        moderateRadio=(RadioButton)findViewById(R.id.radioBtn3);
        activeRadio=(RadioButton)findViewById(R.id.radioBtn4);
        veryActiveRadio=(RadioButton)findViewById(R.id.radioBtn5);
        calculateButton=(Button)findViewById(R.id.btnIzracunajTDEE);
        resultView=(TextView)findViewById(R.id.textRezultatTDEE);

        calculateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismissKeyboard();
                // An empty field or text that is no number is turned away.
                if (!StringUtils.isNumber(bmrInput.getText().toString()))
                {
                    Toast.makeText(KalkulatoriTDEE.this, "Your input is invalid", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // temp starts at 0, so a press with no activity radio checked shows "0.0
                    // kcal".
                    double temp=0;
                    double bmr=Double.parseDouble(bmrInput.getText().toString());

                    // The chain takes the first checked radio in this order. Example: a BMR of
                    // 1500 with the third radio checked gives 1500 × 1.55 = 2325.0 kcal.
                    if(sedentaryRadio.isChecked())
                    {
                        temp=bmr*(1.2);
                    }
                    else if(lightRadio.isChecked())
                    {
                        temp=bmr*(1.375);
                    }
                    else if(moderateRadio.isChecked())
                    {
                        temp=bmr*(1.55);
                    }
                    else if(activeRadio.isChecked())
                    {
                        temp=bmr*(1.725);
                    }
                    else if(veryActiveRadio.isChecked())
                    {
                        temp=bmr*(1.9);
                    }

                    // Scaling by 100, rounding to a long and dividing back keeps two decimals,
                    // e.g. 1500 × 1.375 = 2062.5 stays 2062.5.
                    temp=Math.round((temp)*100);
                    temp=temp/100;
                    resultView.setText(Double.toString(temp)+" kcal");
                }
            }
        });
    }
    /**
     * Hides the keyboard through the calculate button's window token, which needs onCreate to have
     * run.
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
