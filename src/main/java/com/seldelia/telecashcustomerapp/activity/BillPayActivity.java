/*
 * Shows the top-level bill categories and opens BillOrganizationActivity for the one tapped,
 * passing it as the organization_type extra.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.binding.BillPayBinding;
import app.model.Organization;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.enumm.OrganizationType;

import java.util.ArrayList;

public class BillPayActivity extends BaseActivity {

    public BillPayBinding billPayBinding;

    @Override
    public String getScreenTitle() {

        return getResources().getString(R.string.title_bill_pay);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        billPayBinding = BillPayBinding.inflate(getLayoutInflater(), binding.contentFrame, true);

        // Double-brace initialization: an anonymous ArrayList subclass whose initializer adds
        // seven categories, each with only icon, name and type. Only the electricity, gas, water
        // and TV entries get a biller list on the next screen.
        ArrayList<Organization> organizations = new ArrayList<Organization>(){

            {

                add(new Organization(R.drawable.electricity_bill_icon,getResources().getString(R.string.title_organization_electricity),OrganizationType.ELECTRICITY_BILL));

                add(new Organization(R.drawable.gas_bill_icon,getResources().getString(R.string.title_organization_gas),OrganizationType.GAS_BILL));

                add(new Organization(R.drawable.water_bill_icon,getResources().getString(R.string.title_organization_water),OrganizationType.WATER_BILL));

                add(new Organization(R.drawable.internet_bill_icon,getResources().getString(R.string.title_organization_internet),OrganizationType.INTERNET_BILL));

                add(new Organization(R.drawable.telephone_bill_icon,getResources().getString(R.string.title_organization_telephone),OrganizationType.TELEPHONE_BILL));

                add(new Organization(R.drawable.tv_bill_icon,getResources().getString(R.string.title_organization_tv),OrganizationType.TV_BILL));

                add(new Organization(R.drawable.tution_fees_icon,getResources().getString(R.string.title_organization_tution_fees),OrganizationType.TUTION_FEE));
            }
        };

        billPayBinding.organizationTypeView.setOrganizations(organizations);

        billPayBinding.organizationTypeView.setOnOrganizationSelectListener(this::openOrganization);

    }

    /**
     * The category object itself is the extra, so its type decides which billers
     * BillOrganizationActivity lists, and its name becomes that screen's title.
     */
    public void openOrganization(Organization organization) {

        Intent intent = new Intent(this, BillOrganizationActivity.class);
        intent.putExtra("organization_type",organization);
        startActivity(intent);

    }
}
