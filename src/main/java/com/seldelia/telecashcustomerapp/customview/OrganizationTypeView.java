/*
 * Shows a labeled vertical list of Organization items through an OrganizationAdapter. The label
 * text comes from the level XML attribute. setOrganizations replaces the list contents in place
 * and refreshes the adapter. setOnOrganizationSelectListener puts the caller's callback directly
 * into the adapter, which reports the chosen organization through the nested interface.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Organization;
import app.ui.adapter.OrganizationAdapter;

import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

public class OrganizationTypeView extends LinearLayout {
    public TextView levelLabel;
    public RecyclerView organizationList;
    public OrganizationAdapter adapter;
    public ArrayList<Organization> organizations;
    /**
     * level is read only in the two-argument constructor; the other constructors leave it null, so
     * the label is empty.
     */
    public String level;

    public OrganizationTypeView(Context context) {
        super(context);
        inflate(context, R.layout.bill_organization_type_layout,this);
        Log.d("CONSTRUCTOR_CALL", "1");
        initViews();
    }

    public OrganizationTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bill_organization_type_layout,this);
        Log.d("CONSTRUCTOR_CALL", "2");
        // The attribute must be read before initViews, which copies level into the label.
        // Recycling in finally releases the TypedArray even if reading fails.
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.OrganizationTypeView,0,0);
        try{
            level = typedArray.getString(R.styleable.OrganizationTypeView_level);
        }finally {
            typedArray.recycle();
        }
        initViews();
    }

    public OrganizationTypeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bill_organization_type_layout, this);
        Log.d("CONSTRUCTOR_CALL", "3");
        initViews();
    }

    public final void initViews() {
        organizationList = findViewById(R.id.organization_list);
        levelLabel = findViewById(R.id.level_organization);
        // The adapter keeps this same list instance. setOrganizations therefore mutates it in
        // place; replacing the field would leave the adapter showing the old list.
        organizations = new ArrayList<>();
        levelLabel.setText(level);
        adapter = new OrganizationAdapter(organizations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        organizationList.setAdapter(adapter);
        organizationList.setLayoutManager(layoutManager);
    }

    /**
     * Clearing first makes this a full replacement, and notifyDataSetChanged redraws every row.
     */
    public void setOrganizations(ArrayList<Organization> organizationList) {
        organizations.clear();
        organizations.addAll(organizationList);
        adapter.notifyDataSetChanged();
    }

    public void setOnOrganizationSelectListener(OnOrganizationSelectListener listener) {
        adapter.listener = listener;
    }

    public interface OnOrganizationSelectListener {
        void onOrganizationSelected(Organization organization);
    }
}
