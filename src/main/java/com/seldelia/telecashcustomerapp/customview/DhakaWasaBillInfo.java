/*
 * Builds a form for a Dhaka WASA postpaid bill, bound to a DhakaWasaBillModel, and fetches the
 * bill's details from the server. setDhakaWasaBillModel must supply the model before getBillInfo,
 * which sends the model's nested details object as the request. On success, the response's details
 * replace the model's details, with the bill number, account number and biller name carried over
 * from the request, and the amount fields are updated. A host context implementing
 * BillInfoLoadListener then receives a newly inflated detail view.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.core.BillInfoLoadListener;
import app.ui.binding.DhakaWasaBillBinding;
import app.ui.binding.DhakaWasaBillDetailInfoBinding;
import app.ui.util.LoadingDialog;
import app.model.BaseTransaction;
import app.model.DhakaWasaBillModel;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.network.ApiClient;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DhakaWasaBillInfo extends LinearLayout {
    public DhakaWasaBillBinding binding;
    public DhakaWasaBillModel billModel;
    public LoadingDialog progressDialog;

    public DhakaWasaBillInfo(Context context) {
        super(context);
        setupViews();
    }

    public DhakaWasaBillInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DhakaWasaBillInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews(){
        // The layout is attached to this view. The loading dialog is created once here and reused
        // by every getBillInfo call.
        binding = DataBindingUtil.inflate((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),R.layout.dhaka_wasa_bill_info,this,true);
        progressDialog = new LoadingDialog(getContext());
    }


    /**
     * A model of another type is ignored and the earlier model stays bound; the account listener
     * is bound whenever the context implements it.
     */
    public void setDhakaWasaBillModel(BaseTransaction model){
        if (model instanceof DhakaWasaBillModel) {
            billModel = (DhakaWasaBillModel) model;
            binding.setDhakaWasaBill(billModel);
        }
        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {
            binding.setListener((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }

    public void getBillInfo() {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");

        // Transient fields are left out. Only the nested details
        // object is sent, as a flat map of String values.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        // Only the nested details object is serialized. Its fields must read back as String values
        // for the map parse below.
        String jsonModel = gson.toJson(billModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails());
        Log.d("BILL_INFO", jsonModel);


        ApiClient.fetchBillInfo("dhakawasa/postpaid/getBillInfo", gson.fromJson(jsonModel, new TypeToken<HashMap<String, String>>() {
        }.getType()), new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                try {
                    DhakaWasaBillModel billInfoModel = new Gson().fromJson(response, DhakaWasaBillModel.class);
                    // These three values are copied from the request into the response's details
                    // before the swap below, so the user's entries survive even if the response
                    // carries other or empty values for them.
                    billInfoModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().setBillNumber(billModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().getBillNumber());
                    billInfoModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().setBillAccountNumber(billModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().getBillAccountNumber());
                    billInfoModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().setBillerName(billModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails().getBillerName());

                    // The whole details object is replaced. Any detail field other than the three
                    // carried over now holds the response's value.
                    billModel.setBillInfromationDetails(billInfoModel.getBillInfromationDetails());
                    billModel.setTransactionPaymentAmount(billInfoModel.getTransactionPaymentAmount());
                    // Double.valueOf throws on a null or non-numeric amount; that goes to the
                    // catch below and skips the detail view.
                    billModel.setAmount(Double.valueOf(billInfoModel.getTransactionPaymentAmount()));
                    billModel.setPaymentBillAmount(billInfoModel.getTransactionPaymentAmount());

                    Log.d("BILL_DETAIL", new Gson().toJson(billModel.getTransactionData()));

                    // Each successful load inflates a new detail view with a masked PIN input and
                    // passes its root to the host.
                    if (getContext() instanceof BillInfoLoadListener) {
                        DhakaWasaBillDetailInfoBinding detailInfo = DhakaWasaBillDetailInfoBinding.inflate(LayoutInflater.from(getContext()));
                        detailInfo.pinNumberInput.setTransformationMethod(new PasswordTransformationMethod());
                        detailInfo.setDetails(billModel.getBillInfromationDetails().getDhakaWasaBillInfromationDetails());
                        ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailInfo.getRoot());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showErrorDialog(getContext(), "Error", "An error occur while processing bill info. Please check your bill info parameter again");
                }
            }

            @Override
            public void onFailure(int errorCode, Object errorResponse) {

                progressDialog.dismiss();
                // Shows the failure's string form; errorCode is not used.
                AppUtils.showErrorDialog(getContext(), "Error", errorResponse.toString());
            }
        });
    }
}
