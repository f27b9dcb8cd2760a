/*
 * Estimates a one-repetition maximum by multiplying an entered weight by a factor that depends on
 * the spinner position. onCreate binds the views and fills the spinner from a string-array
 * resource. Each spinner selection replaces the calculate button's click listener with one tied to
 * that position's factor, from 1.0 at position 0 up to 1.43 at position 11. A click first runs
 * isInputValid, which hides the keyboard and rejects text that is not a number, then parses the
 * weight and shows the product rounded to two decimals. The factor has no unit, so the result is
 * in whatever unit was entered, which is why the suffix is "kg/lb".
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.util.StringUtils;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class Kalkulatori1RM extends NutritionBaseActivity {

    /**
     * Held as fields because the anonymous click listeners read them when the button is clicked;
     * they are null until onCreate has looked them up.
     */
    EditText weightInput;
    Button calcButton;
    TextView resultText;
    Spinner repsSpinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_kalkulatori1_rm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up button and title settings are applied
        // only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("One Rep Max");


        getIntent();

        weightInput = (EditText) findViewById(R.id.edit1rmTezina);
        weightInput.clearFocus();
        calcButton = (Button) findViewById(R.id.btnIzracunaj1RM);
        resultText = (TextView) findViewById(R.id.text1RMJe);
        repsSpinner = (Spinner) findViewById(R.id.spinnerKalkulatori1RM);

        // The order of entries in this array decides which position, and so which factor, each
        // spinner item gets; reordering the array changes every result.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.spinner_ponavljanja_1rm, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repsSpinner.setAdapter(adapter);

        // Each repetition count gets its own multiplier for the one rep max estimate
        repsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pozicija, long l) {

                // setOnClickListener replaces the previous listener, so only the most recently
                // selected position's factor is applied. Until the first selection callback runs
                // the button has no listener, and a position above 11 keeps whatever listener was
                // set before.
                if(pozicija == 0) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty field or text that is no number is rejected here.
                            if(!isInputValid())
                                return;
                            // Parsing here cannot fail, because isInputValid has already returned
                            // true for the same text. The factor comes from the branch that built
                            // this listener, not from the spinner at click time.
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Rounds to two decimals by scaling by 100, rounding to a long and
                            // dividing by 100.0. For example, 80 entered gives 80 * 1.0 * 100 =
                            // 8000, which rounds to 8000, and the view shows "80.0 kg/lb".
                            // Double.toString always prints at least one decimal digit.
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.0 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 1) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Example: 100 entered gives 100 * 1.05 = 105, shown as "105.0 kg/lb".
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.05 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 2) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Example: 100 entered gives 108.0.
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.08 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 3) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Example: 100 entered gives 111.0.
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.11 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 4) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.15 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 5) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.18 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 6) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.2 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 7) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Example: 80 entered gives 80 * 1.25 = 100, shown as "100.0 kg/lb".
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.25 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 8) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.3 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 9) {
                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Example: 100 entered gives 133.0.
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.33 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 10) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.37 * 100) / 100.0) + " kg/lb");
                        }
                    });
                } else if(pozicija == 11) {

                    calcButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isInputValid())
                                return;
                            double inputVrijednost = Double.parseDouble(weightInput.getText().toString());
                            String odabranaRadio = repsSpinner.getSelectedItem().toString();
                            // Highest factor, for the last handled position: 100 entered gives
                            // 143.0.
                            resultText.setText(Double.toString(Math.round(inputVrijednost *1.43 * 100) / 100.0) + " kg/lb");
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




    }

    /**
     * Hides the keyboard before checking, so it closes even when the input is rejected. Returns
     * false and shows a short toast when the weight field is empty or holds no number.
     */
    private boolean isInputValid(){

        // The keyboard is hidden before the check, so it closes whether the input is accepted or
        // rejected.
        hideKeyboard();

        String weightTEXT = null;
        weightTEXT = weightInput.getText().toString() ;

        // On rejection the caller returns without touching the result view, so any earlier result
        // stays on screen.
        if(!StringUtils.isNumber(weightTEXT)) {
            Toast.makeText(this, "Your input is invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;

        }
    }

    /**
     * Uses the weight field's window token to identify the window whose keyboard should close.
     */
    public void hideKeyboard() {
        hideSoftKeyboard(weightInput);
    }

    public void hideSoftKeyboard(View view){
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flags 0 asks the input method to hide with no extra conditions; the token must belong to
        // an attached window for the request to have an effect.
        inputMethodManager.hideSoftInputFromWindow(
                view.getApplicationWindowToken(), 0);
    }
}
