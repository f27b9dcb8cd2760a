/*
 * Shows one of seven three-choice questions on the welcome pager, chosen by the integer passed to
 * newInstance and kept in the fragment arguments. onCreate reads that number into pageType, and
 * onCreateView inflates the shared question layout. onViewCreated then looks up the title, the
 * three option buttons and their labels, and setupTexts fills in the texts for that number. Each
 * tap selects the tapped option (or clears it if it was already selected), clears the other two,
 * and then asks the hosting WelcomeQuestionActivity to move on through goNext. The view fields are
 * set only once onViewCreated has run, so setupTexts and onClick depend on that order.
 */
package com.galsatro.gymworkout.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsatro.gymworkout.R;

public class GoalQuestionFragment extends Fragment implements View.OnClickListener {

    // Selects which question (1..7) this page shows
    int pageType = 1;

    /**
     * Puts the question number into the arguments Bundle rather than a field, so it is restored
     * when the framework recreates the fragment; for example, newInstance(5) later yields pageType
     * 5 and the fitness-level question.
     */
    public static GoalQuestionFragment newInstance(int type) {
        GoalQuestionFragment fragment = new GoalQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getArguments() returns null, pageType stays 1 and the goal question is shown.
        if (getArguments() != null) {
            pageType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout serves every question, and only the texts set in setupTexts differ;
        // passing false leaves attaching the view to the framework.
        return inflater.inflate(R.layout.fragment_question, container, false);
    }

    /**
     * These stay null until onViewCreated runs; the button views receive the clicks, while the
     * separate label TextViews carry the option texts.
     */
    View option1Button, option2Button, option3Button;
    TextView titleView, option1Label, option2Label, option3Label;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        option1Button = view.findViewById(R.id.btn1);
        option2Button = view.findViewById(R.id.btn2);
        option3Button = view.findViewById(R.id.btn3);

        titleView = (TextView) view.findViewById(R.id.txtTitle);
        option1Label = (TextView) view.findViewById(R.id.btn1Label);
        option2Label = (TextView) view.findViewById(R.id.btn2Label);
        option3Label = (TextView) view.findViewById(R.id.btn3Label);

        // The fragment itself listens to all three buttons, so onClick tells them apart by view
        // id.
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);

        setupTexts();
    }



    private void setupTexts() {
        // A pageType outside 1..7 matches no case and leaves whatever texts the layout defines.
        switch (pageType) {
            case 1:
                titleView.setText("What's your goal?");
                option1Label.setText("Muscle Gain");
                option2Label.setText("Weight Loss");
                option3Label.setText("Keep Fit");
                break;
            case 2:
                titleView.setText("Choose your body type?");
                option1Label.setText("Skinny");
                option2Label.setText("Average");
                option3Label.setText("Heavier");
                break;
            case 3:
                titleView.setText("Choose your target body type?");
                option1Label.setText("Cut");
                option2Label.setText("Bulk");
                option3Label.setText("Extra Bulk");
                break;
            case 4:
                titleView.setText("Choose your target area?");
                option1Label.setText("Upper Body");
                option2Label.setText("Abs & Belly");
                option3Label.setText("Lower Body");
                break;
            case 5:
                titleView.setText("What is your fitness level?");
                option1Label.setText("Beginner");
                option2Label.setText("Intermediate");
                option3Label.setText("Advanced");
                break;
            case 6:
                titleView.setText("How many push-ups could you do?");
                option1Label.setText("Less than 12");
                option2Label.setText("13-20");
                option3Label.setText("More than 21");
                break;
            case 7:
                titleView.setText("Choose your workout type?");
                option1Label.setText("Home Workout");
                option2Label.setText("Gym Workout");
                option3Label.setText("Both of them");
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Only one option can be selected at a time: tapping btn2 while btn1 is selected clears
        // btn1 and selects btn2, and tapping btn2 again clears it so none is selected.
        switch (v.getId()) {
            case R.id.btn1:
                option1Button.setSelected(!option1Button.isSelected());
                option2Button.setSelected(false);
                option3Button.setSelected(false);
                break;
            case R.id.btn2:
                option1Button.setSelected(false);
                option2Button.setSelected(!option2Button.isSelected());
                option3Button.setSelected(false);
                break;
            case R.id.btn3:
                option1Button.setSelected(false);
                option2Button.setSelected(false);
                option3Button.setSelected(!option3Button.isSelected());
                break;
        }

        // goNext runs after every tap, even one that just cleared the selection. Any non-null
        // result of getActivity() that is not a WelcomeQuestionActivity throws ClassCastException here.
        WelcomeQuestionActivity activity = (WelcomeQuestionActivity) getActivity();
        if (activity != null) {
            activity.goNext();
        }
    }
}
