/*
 * Shows the billers for one bill category and opens BillInfoActivity for the biller tapped. The
 * category arrives as the organization_type extra; onCreate builds a fixed biller list for it,
 * hands that list to the organization view and creates a TextWatcher that filters the list by
 * name. Both the list and the watcher live in static fields. attachSearchWatcher attaches whatever
 * watcher that field holds at the moment of the call, so it only gets this screen's filter after
 * onCreate has run.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import app.ui.binding.BillOrganizationBinding;
import app.model.Organization;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.enumm.OrganizationType;

import java.util.ArrayList;

public class BillOrganizationActivity extends BaseActivity {

    /**
     * The full biller list for the current category, rebuilt on every onCreate; the search filter
     * always builds its subsets from it.
     */
    public static ArrayList<Organization> organizations;

    public Organization selectedOrganization;

    public static TextWatcher searchWatcher;

    public BillOrganizationBinding organizationBinding;

    public static void attachSearchWatcher(EditText searchView) {

        if(searchView!=null) searchView.addTextChangedListener(searchWatcher);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so getScreenTitle already returns the
        // category name if it is called during base setup.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            selectedOrganization = bundle.getParcelable("organization_type");
        }

        super.onCreate(savedInstanceState);

        organizationBinding = BillOrganizationBinding.inflate(getLayoutInflater(), binding.contentFrame, true);

        organizations = new ArrayList<>();

        if (selectedOrganization != null) {

            // Cases are the OrganizationType of the chosen bill category
            switch (selectedOrganization.getOrganizationType()) {

                // The constructor takes icon, display name, biller type, organization tag and bill
                // type; the tag is what BillInfoActivity uses to look up the biller record.
                case ELECTRICITY_BILL:

                    organizations.add(new Organization(R.drawable.ic_desco_logo, getResources().getString(R.string.title_desco), OrganizationType.DESCO_POSTPAID, "DESCO_POST_WALLET", "UTILITY_POSTPAID"));

                    organizations.add(new Organization(R.drawable.ic_nesco_logo, getResources().getString(R.string.title_nesco), OrganizationType.NESCO_POSTPAID, "NESCO_WALLET", "UTILITY_POSTPAID"));

                    organizations.add(new Organization(R.drawable.ic_dpdc_logo, getResources().getString(R.string.title_dpdc), OrganizationType.DPDC_POSTPAID, "DPDC_POST_WALLET", "UTILITY_POSTPAID"));

                    break;
                case WATER_BILL:

                    organizations.add(new Organization(R.drawable.ic_chapai_wasa, getResources().getString(R.string.title_cw), OrganizationType.CHAPAI_WASA, "CHAPAI_WASA_WALLET", "UTILITY_POSTPAID"));

                    organizations.add(new Organization(R.drawable.ic_dhaka_wasa_logo, getResources().getString(R.string.title_dw), OrganizationType.DHAKA_WASA, "DHK_WASA_WALLET", "UTILITY_POSTPAID"));
                    break;

                case TV_BILL:

                    organizations.add(new Organization(R.drawable.tv_bill_icon, getResources().getString(R.string.title_sbr), OrganizationType.PCV, "PCV_WALLET", "UTILITY_POSTPAID"));

                    break;

                case GAS_BILL:

                    // Gas billers take a sixth argument, a path that BillInfoActivity copies onto
                    // its request with setUrl.
                    organizations.add(new Organization(R.drawable.ic_kgdcl_logo, getResources().getString(R.string.title_kgdcl), OrganizationType.KGDCL, "KGDCL_WALLET", "UTILITY_POSTPAID", "kgdcl/postpaid/getBillInfo"));
                    organizations.add(new Organization(R.drawable.ic_bgdcl_logo, getResources().getString(R.string.title_bgdcl), OrganizationType.BGDCL, "BGDCL_WALLET", "UTILITY_POSTPAID", "bgdcl/postpaid/getBillInfo"));
                    break;


                // Categories without a biller list, such as INTERNET_BILL or TUTION_FEE from
                // BillPayActivity, only set the toolbar title and leave the list empty.
                default:

                    binding.toolbar.setActivityTitle(getResources().getString(R.string.title_bill_pay));

                    break;
            }
        }

        organizationBinding.organizationTypeView.setOrganizations(organizations);

        organizationBinding.organizationTypeView.setOnOrganizationSelectListener(this::openBillInfo);

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                ArrayList<Organization> currentOrganizationList;

                // A non-empty query is lowercased and matched as a substring of each lowercased
                // name, skipping empty names; typing Gas matches any name containing gas in any
                // case, and clearing the box restores the full list.
                if (!TextUtils.isEmpty(s)) {

                    String keyWord = s.toString().toLowerCase();

                    Log.d("ORGANIZATION", keyWord);

                    currentOrganizationList = new ArrayList<>();

                    for (Organization organization : organizations) {
                        if (!TextUtils.isEmpty(organization.getOrganizationName()) && organization.getOrganizationName().toLowerCase().contains(keyWord)) {
                            currentOrganizationList.add(organization);
                        }
                    }

                    organizationBinding.organizationTypeView.setOrganizations(currentOrganizationList);

                } else {
                    organizationBinding.organizationTypeView.setOrganizations(organizations);
                }
            }
        };
    }


    @Override
    public String getScreenTitle() {

        return selectedOrganization != null ? selectedOrganization.getOrganizationName() : "Bill Pay";
    }

    /**
     * Passes the tapped biller as organization_info and the category name, or Bill Pay, as title;
     * BillInfoActivity reads both.
     */
    public void openBillInfo(Organization organization) {

        Intent intent = new Intent(this, BillInfoActivity.class);
        intent.putExtra("organization_info", organization);
        intent.putExtra("title",selectedOrganization !=null ? selectedOrganization.getOrganizationName() : "Bill Pay");
        startActivity(intent);

    }
}
