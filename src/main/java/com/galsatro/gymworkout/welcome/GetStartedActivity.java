/*
 * Shows the get-started layout. A start tap opens WelcomeQuestionActivity and finishes this
 * screen, so Back from the questions does not come back here.
 */
package com.galsatro.gymworkout.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galsatro.gymworkout.R;

/**
 * First screen of the onboarding: its start button opens the questions.
 */
public class GetStartedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);
    }

    public void onStartClick(View view) {
        startActivity(new Intent(this, WelcomeQuestionActivity.class));
        finish();
    }
}
