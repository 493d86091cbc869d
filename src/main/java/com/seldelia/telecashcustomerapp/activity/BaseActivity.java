package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.ToolbarDrawerBinding;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;

/**
 * Screens with the toolbar and the drawer. Subclasses inflate their own layout into
 * binding.contentFrame after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ToolbarDrawerBinding binding;

    /**
     * Called during super.onCreate, so anything it reads must be set before that call.
     */
    public abstract String getScreenTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        binding.toolbar.setActivityTitle(getScreenTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.getInstance().onActivityAttached(this);
    }
}
