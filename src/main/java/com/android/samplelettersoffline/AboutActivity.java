/*
 * Builds the about screen from activity_about and titles it "About"; it keeps no state and handles
 * no input.
 */
package com.android.samplelettersoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * What the app holds and does.
 */
public class AboutActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitle("About");
	}
}
