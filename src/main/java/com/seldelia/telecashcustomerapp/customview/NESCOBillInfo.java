/*
 * Lets the user look up a postpaid bill either by bill number or by consumer number, editing a
 * UtilityBillModel bound to the form. Three spinners (payment method, bill month, bill year) write
 * their choices into the model. The payment method choice also sets viewType and clears the number
 * field that is not in use. getBillInfo sends the model's non-transient fields to one of two
 * endpoints chosen by viewType. On success it works out the payable total, adding the late charge
 * after the due date, copies the response into the model and gives a detail view to a
 * BillInfoLoadListener context. The spinner listeners and the request all dereference billModel,
 * so setNescoBillModel must run before any selection is reported or a lookup starts.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import app.network.ApiClient;

import app.core.BillInfoLoadListener;
import app.model.BaseTransaction;
import app.model.UtilityBillModel;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.binding.NescoBillDetailInfoBinding;
import app.ui.binding.NescoBillInfoBinding;
import app.ui.util.LoadingDialog;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.seldelia.telecashcustomerapp.R;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NESCOBillInfo extends LinearLayout {

    public NescoBillInfoBinding binding;
    public LoadingDialog progressDialog;
    public UtilityBillModel billModel;

    /**
     * The dialog shown here is dismissed at the start of both callbacks.
     */
    public void getBillInfo() {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only transient fields are excluded; there is no @Expose filter here, so every other
        // model field goes into the request map.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(billModel);
        Log.d("BILL_INFO",json);
        Type type = new TypeToken<HashMap<String, String>>() { }.getType();
        HashMap<String, String> map = gson.fromJson(json, type);
        String api;
        // viewType comes from paymentMethod (position 0 gives 0, otherwise 1) and defaults to 0 in
        // setNescoBillModel.
        if(billModel.getViewType() == 0)
            api = "nesco/postpaid/getBillByBillNo";
        else
            api = "nesco/postpaid/getBillByConsumerNo";
        ApiClient.fetchBillInfo(api, map,new ResponseListener() {
            @Override
            public void onFailure(int responseCode, Object response) {
                progressDialog.dismiss();
                // Only the numeric response code reaches the user on failure; the response body is
                // not shown.
                AppUtils.showErrorDialog(getContext(),null,"An error occur while processing request. Error code: "+responseCode);
            }

            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                Log.d("BILL_INFO", response);
                try {
                    Gson gson = new Gson();
                    final UtilityBillModel utilityBillModel = gson.fromJson(response, UtilityBillModel.class);

                    // A PAID status returns before any amount is computed or the model is touched.
                    // TextUtils.equals treats a null status as not paid.
                    if(TextUtils.equals(utilityBillModel.getPaymentStatus(), "PAID")) {
                        AppUtils.showErrorDialog(getContext(), "Alert!!!", "Your bill already paid.");
                        return;
                    }

                    // Formatting now as yyyy-MM-dd and parsing it back drops the time of day.
                    // curDate is then midnight today, and the due date comparisons below are by
                    // whole day.
                    double totalBillAmount = 0D;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));

                    // The late payment charge is added only once the due date has passed
                    if (!TextUtils.isEmpty(utilityBillModel.getLPC()) && billModel.getViewType() == 0 ) {

                        // In bill-number mode with a late charge present, a missing due date means
                        // the plain total is charged.
                        if(TextUtils.isEmpty(utilityBillModel.getDueDate()))
                            totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount());
                        else if(curDate.compareTo(dateFormat.parse(utilityBillModel.getDueDate())) <= 0) {
                            totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount());
                            // The late charge is zeroed on the response object. It is later copied
                            // into both LPCPaidAmount and LPC of the model, so an on-time payment
                            // shows no late charge.
                            utilityBillModel.setLPC("0");
                        } else {
                            // Past the due date both parts are summed: a total of "1000" and an
                            // LPC of "50" give 1050.0.
                            totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount()) + Double.parseDouble(utilityBillModel.getLPC());
                        }

                    } else if(!TextUtils.isEmpty(utilityBillModel.getLPCPaidAmount()) && billModel.getViewType() > 0) {
                        // Consumer-number mode reads the late charge from LPCPaidAmount instead of
                        // LPC. It adds that charge only when a due date exists and today is
                        // strictly after it.
                        totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount());

                        if(!TextUtils.isEmpty(utilityBillModel.getDueDate()) && curDate.compareTo(dateFormat.parse(utilityBillModel.getDueDate())) > 0)
                            totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount()) + Double.parseDouble(utilityBillModel.getLPCPaidAmount());
                    }else
                        totalBillAmount = Double.parseDouble(utilityBillModel.getTotalBillAmount());

                    // The same total is stored as a double and as text; String.valueOf(1050.0)
                    // gives "1050.0".
                    billModel.setAmount(totalBillAmount);
                    billModel.setTotalPaidAmount(String.valueOf(totalBillAmount));
                    // VAT and late charge come from different response fields by mode: VATAmount
                    // and LPC for bill number, VATPaidAmount and LPCPaidAmount for consumer
                    // number.
                    if(billModel.getViewType() == 0) {
                        billModel.setVATPaidAmount(utilityBillModel.getVATAmount());
                        billModel.setLPCPaidAmount(utilityBillModel.getLPC());
                    } else {
                        billModel.setVATPaidAmount(utilityBillModel.getVATPaidAmount());
                        billModel.setLPCPaidAmount(utilityBillModel.getLPCPaidAmount());
                    }
                    // The fields are copied onto the existing billModel instead of replacing it,
                    // so the form binding keeps pointing at the updated object.
                    billModel.setAccountNo(utilityBillModel.getAccountNo());
                    billModel.setName(utilityBillModel.getName());
                    billModel.setAddress(utilityBillModel.getAddress());
                    billModel.setVATAmount(utilityBillModel.getVATAmount());
                    billModel.setLPC(utilityBillModel.getLPC());
                    billModel.setSNDId(utilityBillModel.getSNDId());
                    billModel.setPaymentStatus(utilityBillModel.getPaymentStatus());
                    billModel.setConsumerNo(utilityBillModel.getConsumerNo());
                    billModel.setBillNo(utilityBillModel.getBillNo());
                    billModel.setDueDate(utilityBillModel.getDueDate());
                    billModel.setMeterNo(utilityBillModel.getMeterNo());
                    billModel.setTotalBillAmount(utilityBillModel.getTotalBillAmount());
                    billModel.setCollectionDate(utilityBillModel.getCollectionDate());

                    // Without a BillInfoLoadListener context, the model is updated but no detail
                    // view appears.
                    if (getContext() instanceof BillInfoLoadListener) {
                        NescoBillDetailInfoBinding detailBinding = NescoBillDetailInfoBinding.inflate(LayoutInflater.from(getContext()));
                        detailBinding.pinNumberInput.setTransformationMethod(new PasswordTransformationMethod());
                        detailBinding.setBillModel(billModel);
                        ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailBinding.getRoot());
                    }
                } catch (Exception e) {
                    // Any failure lands here, including a non-numeric total, a due date not in
                    // yyyy-MM-dd or a malformed response.
                    e.printStackTrace();
                    AppUtils.showErrorDialog(getContext(), null, "No bill info found with this (" + billModel.getBillNo() + ") bill no.");
                }
            }
        });
    }

    public NESCOBillInfo(Context context) {
        super(context);
        initView();
    }

    public NESCOBillInfo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public NESCOBillInfo(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.nesco_bill_info, this, true);
        progressDialog = new LoadingDialog(getContext());

        // The bill-number section starts visible, matching payment method position 0 and the
        // default viewType of 0.
        binding.payByBillNo.setVisibility(View.VISIBLE);

        // The order is relied on: position 0 is bill-number mode and position 1 is consumer-number
        // mode in the payment method listener.
        final String[] paymentOptions = new String[]{"Pay by bill no","Pay by consumer no"};
        // The adapter is given no layout resource, so new rows are inflated by hand. A recycled
        // drop-down row goes to super, which reuses it as the TextView because no text field id
        // was given.
        ArrayAdapter<String> paymentTypeAdapter = new ArrayAdapter<String>(getContext(),0,0, paymentOptions){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if(convertView != null)
                    return super.getDropDownView(position, convertView, parent);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_layout, parent, false);
                ((TextView) convertView).setText(paymentOptions[position]);
                return convertView;            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_layout, parent, false);
                ((TextView) convertView).setText(paymentOptions[position]);
                return convertView;
            }
        };

        // Position 0 of the month array is treated as no selection; its listener stores an empty
        // month for it.
        final String[] monthNames = getResources().getStringArray(R.array.month_names);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getContext(),0,0, monthNames){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if(convertView != null)
                    return super.getDropDownView(position, convertView, parent);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_layout, parent, false);
                ((TextView) convertView).setText(monthNames[position]);
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_layout, parent, false);
                ((TextView) convertView).setText(monthNames[position]);
                return convertView;
            }
        };

        // Position 0 is a placeholder. The years that follow run from five before to five after
        // the current year Y, so Y-5 through Y+5 gives 11 years and 12 entries in all.
        final List<String> years = new ArrayList<>();
        years.add("--Select a year--");
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for(int i = (currentYear - 5); i <= (currentYear + 5); i++)
            years.add(""+i);

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getContext(),0,0, years){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if(convertView != null)
                    return super.getDropDownView(position, convertView, parent);
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_layout, parent, false);
                ((TextView) convertView).setText(years.get(position));
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_layout, parent, false);
                ((TextView) convertView).setText(years.get(position));
                return convertView;
            }
        };

        // billPeriodMonth holds months and billPeriodYear holds years.
        binding.billPeriodMonth.setAdapter(monthAdapter);
        binding.billPeriodYear.setAdapter(yearAdapter);
        binding.paymentMethod.setAdapter(paymentTypeAdapter);

        binding.billPeriodYear.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapter, View view, int position, long id) {
                // Choosing the placeholder stores an empty year, so the request carries no year.
                billModel.setYear(position == 0 ? "" : years.get(position));
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapter) {

            }
        });

        binding.billPeriodMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> adapter, View view, int position, long id) {
                billModel.setMonth(position == 0 ? "" : monthNames[position]);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapter) {

            }
        });
        binding.paymentMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Bill-number mode clears consumerNo and sets the period spinners back to their
                // placeholders. When the selection actually changes, their listeners then clear
                // month and year.
                if (position == 0) {
                    binding.payByBillNo.setVisibility(VISIBLE);
                    binding.payByConsumerNo.setVisibility(GONE);
                    billModel.setConsumerNo("");
                    billModel.setViewType(0);
                    binding.billPeriodMonth.setSelection(0);
                    binding.billPeriodYear.setSelection(0);
                } else {
                    // Consumer-number mode clears billNo but keeps any month and year already
                    // chosen.
                    binding.payByBillNo.setVisibility(GONE);
                    binding.payByConsumerNo.setVisibility(VISIBLE);
                    billModel.setBillNo("");
                    billModel.setViewType(1);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapter) {

            }
        });
    }

    /**
     * viewType is reset to 0 to match the spinner's starting position and the visible bill-number
     * section. An argument of any other type leaves billModel unchanged.
     */
    public void setNescoBillModel(BaseTransaction baseTransaction) {
        if (baseTransaction instanceof UtilityBillModel) {
            billModel = (UtilityBillModel) baseTransaction;
            binding.setBillModel(billModel);
            billModel.setViewType(0);
        }
        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {
            binding.setAccountOption((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }
}
