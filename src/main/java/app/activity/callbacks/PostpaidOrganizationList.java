/*
 * Fixed list of eight postpaid billers for SearchActivity. Each entry is an Organization with an
 * icon, a hard-coded title, an OrganizationType, a wallet code and the category
 * "UTILITY_POSTPAID".
 */
package app.activity.callbacks;

import app.model.Organization;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.SearchActivity;
import com.seldelia.telecashcustomerapp.enumm.OrganizationType;

import java.util.ArrayList;

public class PostpaidOrganizationList extends ArrayList<Organization> {
    public PostpaidOrganizationList(SearchActivity activity) {
        // The order of the add calls is the list order, so these positions are the indices callers
        // see.
        add(new Organization(R.drawable.ic_desco_logo, "DESCO(Postpaid) Electricity Bill",
            OrganizationType.DESCO_POSTPAID, "DESCO_POST_WALLET", "UTILITY_POSTPAID"));

        add(new Organization(R.drawable.ic_nesco_logo, "NESCO(Postpaid) Electricity Bill",
                OrganizationType.NESCO_POSTPAID, "NESCO_WALLET", "UTILITY_POSTPAID"));

        add(new Organization(R.drawable.ic_dpdc_logo, "DPDC(Postpaid) Electricity Bill",
                OrganizationType.DPDC_POSTPAID, "DPDC_POST_WALLET", "UTILITY_POSTPAID"));

        // KGDCL and BGDCL are the only entries given a sixth argument, a relative path ending in
        // getBillInfo; the other six use the five-argument constructor.
        add(new Organization(R.drawable.ic_kgdcl_logo, "KARNAPHULY GAS DISTRIBUTION COMPANY LIMITED (KGDCL)",
                OrganizationType.KGDCL, "KGDCL_WALLET", "UTILITY_POSTPAID", "kgdcl/postpaid/getBillInfo"));

        add(new Organization(R.drawable.ic_bgdcl_logo, "BAKHARABAD GAS DISTRIBUTION COMPANY LIMITED (BGDCL)",
                OrganizationType.BGDCL, "BGDCL_WALLET", "UTILITY_POSTPAID", "bgdcl/postpaid/getBillInfo"));

        // CHAPAI NAWABGANJ WASA and SETTOP BOX RECHARGE both use the ic_drawer_limit drawable as
        // their icon.
        add(new Organization(R.drawable.ic_drawer_limit, "CHAPAI NAWABGANJ WASA",
                OrganizationType.CHAPAI_WASA, "CHAPAI_WASA_WALLET", "UTILITY_POSTPAID"));

        add(new Organization(R.drawable.ic_dhaka_wasa_logo, "DHAKA WASA",
                OrganizationType.DHAKA_WASA, "DHK_WASA_WALLET", "UTILITY_POSTPAID"));
        
        add(new Organization(R.drawable.ic_drawer_limit, "SETTOP BOX RECHARGE",
                OrganizationType.PCV, "PCV_WALLET", "UTILITY_POSTPAID"));
    }
}
