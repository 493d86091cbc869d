/*
 * Hosts a layout passed by resource id in the launching intent inside BaseActivity's content
 * frame, taking the screen title from the same extras.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;

import app.ui.binding.ActivityGeneralBinding;

public class GeneralActivity extends BaseActivity {

    public Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        extras = getIntent().getExtras();
        super.onCreate(savedInstanceState);

        ActivityGeneralBinding generalBinding =
                ActivityGeneralBinding.inflate(getLayoutInflater(), binding.contentFrame, true);
        if (extras != null) {
            int layoutId = extras.getInt("layout_id");
            getLayoutInflater().inflate(layoutId, generalBinding.rootLayout, true);
        }
    }

    @Override
    public String getScreenTitle() {
        // The fixed title is used only when there are no extras at all; extras without the key
        // give null.
        return extras != null ? extras.getString("activity_title") : "General Activity";
    }
}
