/*
 * Fixed list of seven bill categories for SearchActivity, each an Organization built from a
 * drawable icon, a title read from the activity's string resources, and an OrganizationType.
 */
package app.activity.callbacks;

import app.model.Organization;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.SearchActivity;
import com.seldelia.telecashcustomerapp.enumm.OrganizationType;

import java.util.ArrayList;

public class BillOrganizationList extends ArrayList<Organization> {
    private final SearchActivity activity;

    public BillOrganizationList(SearchActivity activity) {
        this.activity = activity;
        // Entries keep this insertion order: electricity, gas, water, internet, telephone, TV,
        // then tuition fees. Anything that works by list position depends on that order. Titles
        // come from string resources, so they follow the device locale's translations.
        add(new Organization(R.drawable.electricity_bill_icon,
                activity.getResources().getString(R.string.title_organization_electricity),
                OrganizationType.ELECTRICITY_BILL));
        add(new Organization(R.drawable.gas_bill_icon,
                activity.getResources().getString(R.string.title_organization_gas),
                OrganizationType.GAS_BILL));
        add(new Organization(R.drawable.water_bill_icon,
                activity.getResources().getString(R.string.title_organization_water),
                OrganizationType.WATER_BILL));
        add(new Organization(R.drawable.internet_bill_icon,
                activity.getResources().getString(R.string.title_organization_internet),
                OrganizationType.INTERNET_BILL));
        add(new Organization(R.drawable.telephone_bill_icon,
                activity.getResources().getString(R.string.title_organization_telephone),
                OrganizationType.TELEPHONE_BILL));
        add(new Organization(R.drawable.tv_bill_icon,
                activity.getResources().getString(R.string.title_organization_tv),
                OrganizationType.TV_BILL));
        add(new Organization(R.drawable.tution_fees_icon,
                activity.getResources().getString(R.string.title_organization_tution_fees),
                OrganizationType.TUTION_FEE));
    }
}
