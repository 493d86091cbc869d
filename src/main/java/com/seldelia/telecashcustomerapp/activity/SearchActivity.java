/*
 * Builds a fixed in-memory list of searchable destinations: five app services plus one entry for
 * each bill organization and each postpaid organization. It filters that list by case-insensitive
 * substring whenever the query changes. filteredServices is handed to BillOrganizationAdapter once
 * and after that is only changed in place, followed by notifyDataSetChanged. Picking a result
 * loads the activity class named in the item, starts it with the item's bundle and closes this
 * screen.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callbacks.BillOrganizationList;
import app.activity.callbacks.PostpaidOrganizationList;
import app.ui.adapter.BillOrganizationAdapter;
import app.model.Organization;
import app.model.DashboardItem;

import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchActivity extends AppCompatActivity implements BillOrganizationAdapter.OrganizationSelectListener {

    public Toolbar toolbar;
    public SearchView searchView;
    public RecyclerView resultList;

    /**
     * Filled once in onCreate and not changed afterwards. The filter's worker thread reads it.
     */
    public List<DashboardItem> services;
    public List<DashboardItem> filteredServices;
    /**
     * Kept lowercased so that publishResults can compare it with the lowercased constraint.
     */
    public String latestQuery;
    public BillOrganizationAdapter resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = findViewById(R.id.action_bar);
        searchView = findViewById(R.id.search_view);
        resultList = findViewById(R.id.search_result);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Typeface fontRegular = ResourcesCompat.getFont(this, R.font.roboto_regular);
        // search_src_text is the SearchView's own text field, so the font has to be set on that
        // child view.
        TextView txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTypeface(fontRegular);

        services = new ArrayList<>();
        // Destinations are stored as canonical class names and loaded with Class.forName on
        // selection, which matches the canonical name only for top-level classes.
        services.add(new DashboardItem(
                        getResources().getString(R.string.title_cash_out),
                        CashOutActivity.class.getCanonicalName(),
                        null,
                        R.drawable.cash_out_icon
                )
        );
        services.add(new DashboardItem(
                        getResources().getString(R.string.title_mobile_recharge),
                        MobileRechargeActivity.class.getCanonicalName(),
                        null,
                        R.drawable.mobile_recharge_icon
                )
        );
        services.add(new DashboardItem(
                getResources().getString(R.string.title_banking_service),
                BankingServiceActivity.class.getCanonicalName(),
                null, R.drawable.banking_service_icon));

        services.add(new DashboardItem(
                        getResources().getString(R.string.title_bill_pay),
                        BillPayActivity.class.getCanonicalName(),
                        null, R.drawable.bill_pay
                )
        );

        services.add(new DashboardItem(
                getResources().getString(R.string.title_send_money),
                SendMoneyActivity.class.getCanonicalName(),
                null, R.drawable.send_money_icon));

        List<DashboardItem> billOrganizationItems = new ArrayList<>();
        for (Organization organization : new BillOrganizationList(this)) {
            Bundle bundle = new Bundle();
            // Bill organization entries carry their organization under "organization_type", while
            // postpaid entries below use "organization_info" and a title.
            bundle.putParcelable("organization_type", organization);
            billOrganizationItems.add(new DashboardItem(
                    organization.getOrganizationName(),
                    BillOrganizationActivity.class.getCanonicalName(),
                    bundle, organization.getOrganizationIcon()
            ));
        }
        services.addAll(billOrganizationItems);

        List<DashboardItem> postpaidOrganizationItems = new ArrayList<>();
        for (Organization organization : new PostpaidOrganizationList(this)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("organization_info", organization);
            // Titles are chosen by the organization type
            switch (organization.getOrganizationType()) {
                // Organization types not listed in this switch get no "title" extra.
                case DESCO_POSTPAID:case NESCO_POSTPAID:case DPDC_POSTPAID:
                    bundle.putString("title", getResources().getString(R.string.title_organization_electricity));
                    break;
                case CHAPAI_WASA:case DHAKA_WASA:
                    bundle.putString("title", getResources().getString(R.string.title_organization_water));
                    break;
                case KGDCL:case BGDCL:
                    bundle.putString("title", getResources().getString(R.string.title_organization_gas));
                    break;
                case PCV:
                    bundle.putString("title", getResources().getString(R.string.title_organization_tv));
                    break;
            }
            postpaidOrganizationItems.add(new DashboardItem(
                    organization.getOrganizationName(),
                    BillInfoActivity.class.getCanonicalName(),
                    bundle,
                    organization.getOrganizationIcon()
            ));
        }
        services.addAll(postpaidOrganizationItems);

        filteredServices = new ArrayList<>();
        resultAdapter = new BillOrganizationAdapter(filteredServices);
        resultAdapter.listener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(resultAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // results already update as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query clears the results without running the filter, so the list shows
                // nothing rather than every service.
                if (TextUtils.isEmpty(newText)) {
                    filteredServices.clear();
                    resultAdapter.notifyDataSetChanged();
                }else {
                    performSearch(SearchActivity.this, newText);
                }
                return true;
            }
        });
    }

    @Override
    public void onOrganizationSelected(DashboardItem dashboardItem) {
        // Items with an empty class name do nothing when picked.
        if (!TextUtils.isEmpty(dashboardItem.getActivityClassName())) {
            try {
                Intent intent = new Intent(this, Class.forName(dashboardItem.getActivityClassName()));
                if (dashboardItem.getExtraData() != null)
                    intent.putExtras(dashboardItem.getExtraData());
                startActivity(intent);
                // The search screen closes after starting the destination, so Back skips over it.
                finish();
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded is only printed, and the search screen stays
                // open.
                e.printStackTrace();
            }
        }
    }

    public static void performSearch(SearchActivity searchActivity, String query) {
        searchActivity.filterServices(query);
    }

    public final void filterServices(String query) {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread.
        // Only the UI-thread step touches filteredServices, and only for the latest query.
        latestQuery = query.toLowerCase();
        // The filter runs on the lowercased query, which is the same string stored in latestQuery,
        // so the staleness check can compare them.
        new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<DashboardItem> filteredList = new ArrayList<>();
                 for (DashboardItem service : services) {
                    // The name is trimmed and lowercased before the substring test. For example,
                    // the query "Pay" becomes "pay" and matches "Bill Pay".
                    if (service.getDisplayName().trim().toLowerCase().contains(constraint)) {
                        filteredList.add(service);
                    }
                 }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count= filteredList.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Each query has its own filter thread, so an older one may finish last.
                if (!TextUtils.equals(constraint, latestQuery)) return;
                filteredServices.clear();
                // The cast holds because performFiltering always stores an ArrayList of
                // DashboardItem in values.
                filteredServices.addAll((List<DashboardItem>) results.values);
                resultAdapter.notifyDataSetChanged();
            }
        }.filter(query.toLowerCase());
    }

}
