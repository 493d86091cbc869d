/*
 * A scrolling panel that shows a fixed set of five basic services as a four-column grid. Each
 * constructor inflates the child layout into this ScrollView and then calls setupViews. setupViews
 * joins the list from getBasicServiceList with a BasicServiceAdapter and a GridLayoutManager on
 * the RecyclerView.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ServiceType;
import app.ui.adapter.BasicServiceAdapter;

import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

public class AllBasicService extends ScrollView {

    public RecyclerView serviceList;

    public AllBasicService(Context context) {
        super(context);

        inflate(context, R.layout.all_basic_service_child_layout, this);
        setupViews();
    }

    public AllBasicService(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.all_basic_service_child_layout, this);
        setupViews();
    }

    public AllBasicService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.all_basic_service_child_layout, this);
        setupViews();
    }

    public final void setupViews() {

        serviceList =  findViewById(R.id.all_basic_service_list);

        BasicServiceAdapter adapter = new BasicServiceAdapter(getContext(), getBasicServiceList());
        // Four spans per row. The five items fill one full row of four, and the fifth item sits
        // alone in a second row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        serviceList.setAdapter(adapter);
        serviceList.setLayoutManager(manager);
    }



    /**
     * Builds the items in display order. Each has an icon, a title from string resources and a
     * ServiceType constant that tells the entries apart. A new list is built on every call.
     */
    private ArrayList<ServiceType> getBasicServiceList() {
        ArrayList<ServiceType> items = new ArrayList<>();
        items.add(new ServiceType(R.drawable.cash_out_icon, getResources().getString(R.string.title_cash_out), ServiceType.TYPE_CASH_OUT));
        items.add(new ServiceType(R.drawable.mobile_recharge_icon, getResources().getString(R.string.title_mobile_recharge), ServiceType.TYPE_MOBILE_RECHARGE));
        items.add(new ServiceType(R.drawable.send_money_icon, getResources().getString(R.string.title_send_money), ServiceType.TYPE_SEND_MONEY));
        items.add(new ServiceType(R.drawable.banking_service_icon, getResources().getString(R.string.title_banking_service), ServiceType.TYPE_BANKING_SERVICE));
        items.add(new ServiceType(R.drawable.bill_pay, getResources().getString(R.string.title_bill_pay), ServiceType.TYPE_BILL_PAY));


        return  items;
    }
}
