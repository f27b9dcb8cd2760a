/*
 * Collects one number (age, height or weight) on a welcome page, chosen by the integer passed to
 * newInstance and read into pageType in onCreate. onCreateView picks either the age layout or the
 * shared height layout for that number, and onViewCreated looks up the common views. setupOptions
 * then wires the unit toggle for height and weight, and setupContent sets the title, a starting
 * value and the plus and minus handlers. The stepper handlers read the text through parseValue and
 * write back the changed number, so typed text and button steps share the same EditText.
 */
package com.galsatro.gymworkout.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsatro.gymworkout.R;

public class PhysicalStatsFragment extends Fragment {

    // 1 = age, 2 = height, 3 = weight
    int pageType = 1;



    /**
     * Keeping the type in the arguments Bundle lets it survive recreation of the fragment.
     */
    public static PhysicalStatsFragment newInstance(int type) {
        PhysicalStatsFragment fragment = new PhysicalStatsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getArguments() returns null, pageType keeps its default of 1 and the page shows the age
        // question.
        if (getArguments() != null) {
            pageType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Height and weight both use fragment_height, which holds the two unit options; any other
        // value, including 1, gets fragment_age.
        switch (pageType){
            case 2:
            case 3:
                return inflater.inflate(R.layout.fragment_height, container, false);
            default:
                return inflater.inflate(R.layout.fragment_age, container, false);
        }
    }

    TextView titleView;

    View cmContainer, inchContainer;
    ImageButton minusButton, plusButton;
    EditText editText;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.txtTitle);
        minusButton = (ImageButton) view.findViewById(R.id.btnMinus);
        plusButton = (ImageButton) view.findViewById(R.id.btnPlus);
        editText = (EditText) view.findViewById(R.id.editText);

        setupOptions(view);
        setupContent();
    }

    private void setupContent() {
        switch (pageType) {
            case 1:
                titleView.setText("How old are you?");
                // Starting values are written as text and the stepper buttons count from them, so
                // one plus tap on the age page shows 19.
                editText.setText("18");
                break;
            case 2:
                titleView.setText("How tall are you?");
                editText.setText("180");
                break;
            case 3:
                titleView.setText("What is your weight?");
                editText.setText("80");
                break;
        }

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = parseValue(editText);
                // parseValue gives -1 for text that is not a number, so such text, like a typed
                // negative number, is left unchanged; empty text counts as 0 and becomes 1.
                if (value >= 0) {
                    editText.setText("" + (value + 1));
                }

            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = parseValue(editText);
                // Requiring a value above 0 keeps the stepper from going below 0; at 0, or with
                // empty text, the text stays as it is.
                if (value > 0) {
                    editText.setText("" + (value - 1));
                }

            }
        });
    }

    TextView option1, option2;

    /**
     * Runs only for height and weight, so on the age page option1 and option2 stay null; the first
     * unit option starts selected each time the view is created.
     */
    public void setupOptions(View view) {
        if (pageType > 1) {
            option1 = (TextView) view.findViewById(R.id.txtOption1);
            option2 = (TextView) view.findViewById(R.id.txtOption2);
            option1.setSelected(true);
            option2.setSelected(false);
            if (pageType == 2) {
                option1.setText("cm");
                option2.setText("ft&in");
                cmContainer = view.findViewById(R.id.view_cm);
                inchContainer = view.findViewById(R.id.view_inch);
                option1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        option1.setSelected(true);
                        option2.setSelected(false);
                        cmContainer.setVisibility(View.VISIBLE);
                        inchContainer.setVisibility(View.GONE);
                        plusButton.setVisibility(View.VISIBLE);
                        minusButton.setVisibility(View.VISIBLE);
                    }
                });
                option2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        option1.setSelected(false);
                        option2.setSelected(true);
                        cmContainer.setVisibility(View.GONE);
                        inchContainer.setVisibility(View.VISIBLE);
                        // The ft&in entry has no stepper, so plus and minus are hidden while it is
                        // shown and come back when cm is picked again.
                        plusButton.setVisibility(View.GONE);
                        minusButton.setVisibility(View.GONE);
                    }
                });

            } else if (pageType == 3) {
                option1.setText("kg");
                option2.setText("lbs");

                // For weight the toggle only changes which unit is marked selected; the number in
                // the EditText is not converted.
                option1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        option1.setSelected(true);
                        option2.setSelected(false);
                    }
                });
                option2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        option1.setSelected(false);
                        option2.setSelected(true);
                    }
                });

            }
        }
    }

    // Returns 0 for empty text and -1 when the text is not a valid number
    public int parseValue(EditText editText) {
        if (editText.getText() != null) {
            // Any exception while parsing yields -1, such as a NumberFormatException for "12a" or
            // for a number beyond the int range.
            try {
                String text = editText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    return Integer.valueOf(text);
                }
            } catch (Exception ex) {
                return -1;
            }
        }
        return 0;
    }
}
