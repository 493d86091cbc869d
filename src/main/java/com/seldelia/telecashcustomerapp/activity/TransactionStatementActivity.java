/*
 * Shows the account statement as two tabs over a ViewPager2, with pages supplied by
 * StatementFragmentList and tab titles taken from a fixed array.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import app.activity.callbacks.StatementFragmentList;
import app.ui.adapter.HomePagerAdapter;

import com.seldelia.telecashcustomerapp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TransactionStatementActivity extends BaseActivity {

    public ViewPager2 pager;
    public TabLayout tabs;

    @Override
    public String getScreenTitle() {

        return getResources().getString(R.string.title_statement);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate must run first, because binding.contentFrame is the parent the layout is
        // inflated into.
        getLayoutInflater().inflate(R.layout.activity_transaction_statement,binding.contentFrame,true);

        pager = findViewById(R.id.statement_pager);
        tabs = findViewById(R.id.trans_statement_tabs);

        // StatementFragmentList fills the slot that TransactionLimitActivity fills with an
        // ArrayList of fragments, so it decides the pages and their order.
        HomePagerAdapter homePagerAdapter =  new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), new StatementFragmentList(this));
        pager.setAdapter(homePagerAdapter);

        // The tab position indexes this two-entry array directly. Position 0 is the history tab,
        // and a third page would run past the array.
        final String[] titles = {"Transaction History","Monthly Summery"};

        new TabLayoutMediator(tabs, pager, (tab, position) -> {

            Log.d("POSITION", position + "");
            tab.setText(titles[position]);
        }).attach();

    }
}
