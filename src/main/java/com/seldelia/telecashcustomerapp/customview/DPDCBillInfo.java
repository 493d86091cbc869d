/*
 * Builds a form for a DPDC postpaid bill. It inflates a data-bound layout, fills month and year
 * spinners, and writes the chosen month and year into the bound DpdcBillRequest. setDpdcBillModel
 * must run before any spinner selection or getBillInfo call, because both write straight into
 * billModel. getBillInfo sends the request without its details to the bill-info endpoint through
 * ApiClient. On a nonzero amount it copies the returned details and amounts into the same
 * billModel. A host context that implements BillInfoLoadListener then receives a newly inflated
 * detail view.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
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

import app.core.BillInfoLoadListener;
import app.ui.binding.DpdcPostPaidBinding;
import app.ui.binding.DpdcBillDetailInfoBinding;
import app.ui.util.LoadingDialog;
import app.model.BaseTransaction;
import app.model.DpdcBillRequest;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.network.ApiClient;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DPDCBillInfo extends LinearLayout {
    /**
     * Shared with the data binding and filled in place by the spinner listeners and by
     * getBillInfo; it stays null until setDpdcBillModel receives a DpdcBillRequest.
     */
    public DpdcBillRequest billModel;
    public LoadingDialog progressDialog;

    public DpdcPostPaidBinding binding;

    public DPDCBillInfo(Context context) {
        super(context);
        setupViews();
    }

    public DPDCBillInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DPDCBillInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        // Inflates the layout and attaches it to this view (attachToRoot is true), so the view's
        // children come from the binding rather than from separate lookups.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.dpdc_post_paid, this, true);
        progressDialog = new LoadingDialog(getContext());

        final String[] monthNames = getResources().getStringArray(R.array.month_names);
        // Resource and field id are both 0 because the overrides inflate their own layouts. A
        // reused drop-down row goes to ArrayAdapter's default binding, which with field id 0
        // treats the row itself as the TextView and sets the item's text.
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getContext(), 0, 0, monthNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView != null) {
                    return super.getDropDownView(position, convertView, parent);
                }

                // A first-time drop-down row is built from its own layout and must be a TextView,
                // because it is cast to one.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_layout, parent, false);
                ((TextView) convertView).setText(monthNames[position]);

                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_layout, parent, false);
                }

                ((TextView) convertView).setText(monthNames[position]);
                return convertView;
            }
        };

        // Position 0 holds the prompt, followed by eleven years from five before to five after the
        // current year. Position 1 is therefore currentYear - 5, and position 6 is the current
        // year.
        final List<String> years = new ArrayList<>();
        years.add("--Select a year--");
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYear - 5; i <= currentYear + 5; i++) {
            years.add(i + "");
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getContext(), 0, 0, years) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView != null) {
                    return super.getDropDownView(position, convertView, parent);
                }

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_dropdown_layout, parent, false);
                ((TextView) convertView).setText(years.get(position));

                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_spinner_layout, parent, false);
                }

                ((TextView) convertView).setText(years.get(position));
                return convertView;
            }
        };

        binding.monthSpinner.setAdapter(monthAdapter);
        binding.yearSpinner.setAdapter(yearAdapter);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the prompt and clears the year to an empty string; any other
                // position stores the listed year text unchanged.
                billModel.setBillYear(position == 0 ? "" : years.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The month comes from the position, not from the array text. Position 0 clears
                // it, position 3 becomes "03" and position 12 becomes "12". Locale.ENGLISH keeps
                // the digits ASCII whatever the device locale.
                billModel.setBillMonth(position == 0 ? "" : String.format(Locale.ENGLISH, "%02d", position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only a DpdcBillRequest replaces billModel; any other type leaves the earlier model and
     * binding as they were. The account chooser listener is bound whenever the context implements
     * it, independent of the model.
     */
    public void setDpdcBillModel(BaseTransaction model) {
        if (model instanceof DpdcBillRequest) {
            billModel = (DpdcBillRequest) model;
            binding.setBillModel(billModel);
        }

        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {
            binding.setAccountChooserListener((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }

    /**
     * The dialog is shown before the request starts; both callbacks dismiss it before doing
     * anything else.
     */
    public void getBillInfo() {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");

        // Only transient fields are skipped. This replaces Gson's default
        // exclusion, which also skips static fields.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        String jsonModel = gson.toJson(billModel);
        Log.d("BILL_INFO", jsonModel);
        // The model goes through a generic map so that one key can be dropped by its JSON name
        // before sending.
        HashMap<String, Object> paramsMap = gson.fromJson(jsonModel, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The request is sent without the bill details
        paramsMap.remove("billInfromationDetails");
        jsonModel = gson.toJson(paramsMap);


        // Gson reads the remaining fields back as a String-to-String map, which is the parameter
        // form fetchBillInfo takes here.
        ApiClient.fetchBillInfo("dpdc/postpaid/getBillInfo", gson.fromJson(jsonModel, new TypeToken<HashMap<String, String>>() {
        }.getType()), new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Dismissed first so the dialog closes on the already-paid, success and error
                // paths alike.
                progressDialog.dismiss();
                try {
                    Log.d("bill__info", response);
                    // Parsed with a default Gson into a fresh DpdcBillRequest; only the fields
                    // copied below reach billModel.
                    DpdcBillRequest billInfoModel = new Gson().fromJson(response, DpdcBillRequest.class);
                    // An amount of zero means the bill is already paid, and billModel is left
                    // untouched. A null or non-numeric amount throws here and reaches the catch
                    // below.
                    if (Double.valueOf(billInfoModel.getTransactionPaymentAmount()) == 0) {
                        AppUtils.showErrorDialog(getContext(), "Error", "Bill already paid");
                        return;
                    }

                    // For a response amount of "150", billModel gets transactionPaymentAmount
                    // "150", amount 150.0 and paymentBillAmount "150", along with the returned
                    // details object.
                    billModel.setBillInfromationDetails(billInfoModel.getBillInfromationDetails());
                    billModel.setTransactionPaymentAmount(billInfoModel.getTransactionPaymentAmount());
                    billModel.setAmount(Double.valueOf(billInfoModel.getTransactionPaymentAmount()));
                    billModel.setPaymentBillAmount(billInfoModel.getTransactionPaymentAmount());

                    if (getContext() instanceof BillInfoLoadListener) {
                        // A new detail view is inflated on each successful load and handed to the
                        // host, which decides where it goes. Its PIN field masks what is typed.
                        DpdcBillDetailInfoBinding detailInfo = DpdcBillDetailInfoBinding.inflate(LayoutInflater.from(getContext()));
                        detailInfo.pinNumber.setTransformationMethod(new PasswordTransformationMethod());
                        detailInfo.setViewModel(billModel.getBillInfromationDetails().getDpdcBillInfromationDetails());
                        ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailInfo.getRoot());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from parsing, the amount check or the detail binding ends
                    // here, after the dialog has already been dismissed.
                    AppUtils.showErrorDialog(getContext(), "Error", "An error occur while processing bill info. Please check your bill info parameter again");
                }
            }

            @Override
            public void onFailure(int errorCode, Object errorResponse) {

                // The alert shows errorResponse in its string form; errorCode is not used.
                progressDialog.dismiss();
                AppUtils.showAlertDialog(getContext(), "Error", errorResponse.toString(),
                        CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);
            }
        });
    }
}
