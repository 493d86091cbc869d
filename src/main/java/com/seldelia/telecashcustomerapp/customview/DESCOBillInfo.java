/*
 * A LinearLayout that data-binds desco_bill_info and fetches bill details for a DescoBillRequest.
 * setDescoBillModel stores the request and binds it, and also binds the host context as the
 * selected account when that context implements AccountChooserView.OnChooseAccountListener.
 * getBillInfo turns the request's bill details into string parameters and posts them to
 * "desco/postpaid/getBillInfo". On success it copies the returned details and amount into the same
 * request and, when the context implements BillInfoLoadListener, hands over an inflated detail
 * view. getBillInfo reads billModel, so a DescoBillRequest must be set first.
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
import app.ui.util.LoadingDialog;
import app.ui.binding.DescoBillInfoBinding;
import app.ui.binding.DescoBillDetailInfoBinding;
import app.model.BaseTransaction;
import app.model.DescoBillRequest;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.seldelia.telecashcustomerapp.R;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DESCOBillInfo extends LinearLayout
{

    public LoadingDialog progressDialog;
    public DescoBillRequest billModel;
    public DescoBillInfoBinding binding;

    public DESCOBillInfo(Context context)
    {
        super(context);
        initViews();
    }

    public DESCOBillInfo(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public DESCOBillInfo(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.desco_bill_info, this, true);
        // One LoadingDialog is created per view and reused for every fetch.
        progressDialog = new LoadingDialog(getContext());
    }


    public void setDescoBillModel(BaseTransaction billModel)
    {

        // Any other BaseTransaction leaves the earlier model and binding unchanged.
        if(billModel instanceof DescoBillRequest)
        {
            this.billModel = (DescoBillRequest) billModel;
            binding.setBillModel(this.billModel);
        }

        if(this.getContext() instanceof AccountChooserView.OnChooseAccountListener)
        {
            binding.setSelectedAccount((AccountChooserView.OnChooseAccountListener) this.getContext());
        }
    }

    public void getBillInfo()
    {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");
        HashMap<String, String> params;

        GsonBuilder builder = new GsonBuilder();
        // Transient fields are left out of the JSON, so they never become request parameters.
        builder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        Gson gson = builder.create();
        String billInfo = gson.toJson(billModel.getBillInfromationDetails().getDescoBillInfromationDetails());

        Log.d("BILL_INFO", billInfo);

        // The JSON round trip turns the detail object's fields into a map keyed by their JSON
        // names, which is sent as the request parameters.
        params = gson.fromJson(billInfo, new TypeToken<HashMap<String, String>>() {}.getType());

        // onFailure is handled as a failure and shows the response text. The bill data is parsed in
        // onSuccess.
        ApiClient.fetchBillInfo("desco/postpaid/getBillInfo", params, new ResponseListener()
        {
            @Override
            public void onFailure(int responseCode, Object response)
            {
                // The loading dialog is dismissed before the error dialog is shown, on both the
                // failure path and the success path.
                progressDialog.dismiss();
                AppUtils.showErrorDialog(getContext(), "Error", response.toString());
            }

            @Override
            public void onSuccess(String response)
            {
                progressDialog.dismiss();

                try
                {
                    // The whole response is parsed as a DescoBillRequest, but only the details and
                    // the amount fields are copied into the existing billModel, which stays bound.
                    DescoBillRequest updatedBillModel = new Gson().fromJson(response, DescoBillRequest.class);
                    billModel.setBillInfromationDetails(updatedBillModel.getBillInfromationDetails());
                    billModel.setTransactionPaymentAmount(updatedBillModel.getTransactionPaymentAmount());
                    // Any exception thrown while parsing or copying, including a missing amount,
                    // reaches the catch below.
                    billModel.setAmount(Double.valueOf(updatedBillModel.getTransactionPaymentAmount()));
                    billModel.setPaymentBillAmount(updatedBillModel.getTransactionPaymentAmount());

                    if(getContext() instanceof BillInfoLoadListener)
                    {
                        // Inflated without a parent; the listener receives the root view to place
                        // wherever it chooses.
                        DescoBillDetailInfoBinding detailInfoBinding = DescoBillDetailInfoBinding.inflate(LayoutInflater.from(getContext()));
                        // The PIN input (the binding's pinNumberInput) is masked with a password
                        // transformation.
                        detailInfoBinding.pinNumberInput.setTransformationMethod(new PasswordTransformationMethod());
                        detailInfoBinding.setDetailInfo(billModel.getBillInfromationDetails().getDescoBillInfromationDetails());
                        ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailInfoBinding.getRoot());
                    }
                }
                catch(Exception e)
                {
                    // A failure shows a generic error dialog; billModel may have been partly
                    // updated by then.
                    e.printStackTrace();
                    AppUtils.showErrorDialog(getContext(), "Error", "An error occur while processing bill info. Please check your bill info parameter again");
                }

            }
        });

    }
}
