/*
 * Inflates a bill lookup form around a CustomerBillResponse model, fetches the bill for it and
 * hands a detail view to the hosting context. setKgdclbgdclBillModel binds the model, and it must
 * run before getBillInfo because billModel starts null. getBillInfo turns the model's exposed
 * fields into request parameters and posts them to the URL the model carries. When the error code
 * is zero and the total is above zero, it copies the response onto the same model object, so the
 * form binding stays valid. It then passes an inflated detail view, with a masked PIN field, to a
 * BillInfoLoadListener context.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import app.network.ApiClient;

import app.core.BillInfoLoadListener;
import app.model.BaseTransaction;
import app.model.CustomerBillResponse;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.binding.BgdclKgdclBillInfoDetailBinding;
import app.ui.binding.KgdclBgdclBillInfoBinding;
import app.ui.util.LoadingDialog;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.seldelia.telecashcustomerapp.R;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public class KGDCLBGDCLDBillInfo extends LinearLayout {

    public KgdclBgdclBillInfoBinding binding;
    public LoadingDialog progressDialog;
    public CustomerBillResponse billModel;

    /**
     * The loading dialog shown here is dismissed first in both callbacks, so it closes on every
     * server outcome.
     */
    public void getBillInfo() {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only non-transient fields marked with @Expose are serialized. Parsing that JSON back as
        // HashMap<String, String> turns the top-level fields into the request parameters.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        String requestBody = gson.toJson(billModel);
        Type type = new TypeToken<HashMap<String, String>>() { }.getType();
        HashMap<String, String> map = gson.fromJson(requestBody, type);
        ApiClient.fetchBillInfo(billModel.getUrl(), map, new ResponseListener() {
            @Override
            public void onFailure(int responseCode, Object response) {
                progressDialog.dismiss();
                AppUtils.showErrorDialog(getContext(),null,response.toString());

            }

            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                Log.d("BILL_INFO", response);
                try {
                    Gson gson = new Gson();
                    CustomerBillResponse billResponse = gson.fromJson(response, CustomerBillResponse.class);
                    // The error code is parsed through Double, so "0" and "0.0" both count as
                    // success. A non-numeric code throws, and the catch below shows the exception
                    // message.
                    int errorCode = (int) Double.parseDouble(billResponse.getErrorcode());
                    if (errorCode == 0) {
                        Log.d("BILL_INFO_ACTUAL", gson.toJson(billResponse.getTransactionData()));
                        // The total comes from the first content entry. For example, "150.00" is
                        // stripped to "150" and becomes 150.0. A zero or negative total falls to
                        // the "Invalid amount" branch.
                        Double amount = Double.valueOf(stripZeroDecimal(billResponse.getContent()[0].get("totalBillInclSurcharge")));
                        if (amount > 0.0) {
                            // The fields are copied onto the existing billModel instead of
                            // replacing it, because the form binding and any later payment step
                            // hold that object.
                            billModel.setContent(billResponse.getContent());
                            billModel.setErrorcode(billResponse.getErrorcode());
                            billModel.setErrormsg(billResponse.getErrormsg());
                            billModel.setMessage(billResponse.getMessage());
                            billModel.setStatus(billResponse.getStatus());
                            billModel.setStatusCode(billResponse.getStatusCode());
                            billModel.setTimestamp(billResponse.getTimestamp());
                            billModel.setRequesttimestamp(billResponse.getRequesttimestamp());
                            // The stripped total is written back into the content map, so the
                            // detail view shows "150" instead of "150.00".
                            billModel.getContent()[0].put("totalBillInclSurcharge", stripZeroDecimal(billResponse.getContent()[0].get("totalBillInclSurcharge")));
                            billModel.setAmount(Double.valueOf(stripZeroDecimal(billResponse.getContent()[0].get("totalBillInclSurcharge"))));
                            // If the context is not a BillInfoLoadListener, the model is still
                            // updated but no detail view is shown.
                            if (getContext() instanceof BillInfoLoadListener) {
                                BgdclKgdclBillInfoDetailBinding detailBinding = BgdclKgdclBillInfoDetailBinding.inflate(LayoutInflater.from(getContext()));
                                detailBinding.pinNumberInput.setTransformationMethod(new PasswordTransformationMethod());
                                detailBinding.setBill(billModel);
                                ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailBinding.getRoot());
                            }
                        } else {
                            AppUtils.showErrorDialog(getContext(), null, "Invalid amount or bill already paid");
                        }
                    } else {
                        AppUtils.showErrorDialog(getContext(),null,billResponse.getErrormsg());
                    }
                } catch (Exception e) {
                    AppUtils.showErrorDialog(getContext(),null,e.getMessage());
                }
            }
        });
    }

    public KGDCLBGDCLDBillInfo(Context context) {
        super(context);
        initView();
    }

    public KGDCLBGDCLDBillInfo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public KGDCLBGDCLDBillInfo(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    // Drops a zero fractional part, e.g. "150.00" becomes "150"
    public final String stripZeroDecimal(String amount){
        // The dot is regex-escaped. "150.50" has fraction 50 and is returned unchanged. "150."
        // splits to just ["150"] because trailing empty strings are dropped. A non-digit fraction
        // makes parseInt throw.
        String parts[] = amount.split("\\.");
        if(parts.length > 1) {
            int fraction = Integer.parseInt(parts[1]);
            if (fraction > 0)
                return amount;
        }
        if(parts.length > 0)
            return parts[0];
        return amount;
    }

    public final void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        // requireNonNull throws if the context has no inflater service.
        binding = DataBindingUtil.inflate(Objects.requireNonNull((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)), R.layout.kgdcl_bgdcl_bill_info, this, true);
        progressDialog = new LoadingDialog(getContext());
    }

    /**
     * An argument of any other type leaves billModel as it was. The account chooser listener is
     * attached only when the context implements it.
     */
    public void setKgdclbgdclBillModel(BaseTransaction baseTransaction) {
        if (baseTransaction instanceof CustomerBillResponse) {
            billModel = (CustomerBillResponse) baseTransaction;
            binding.setCustomer(billModel);
            billModel.setMetered(false);
        }
        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {
            binding.setChooseAccountListener((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }
}
