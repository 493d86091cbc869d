/*
 * Looks up a bill by card id for a BillPaymentRequest model and hands the result to the hosting
 * context. getBillInfo URL-encodes the model's bill number into a GET query and sends it through
 * HttpRequestTask, with a bearer token from the application session. The response goes to one
 * ResponseListener that owns the progress dialog. On status 200 it merges status, amount, mobile
 * and message into the bound model and gives a detail view with a masked PIN to a
 * BillInfoLoadListener context. Any other status shows the server message in an error alert.
 * setPcvBillModel must be called before getBillInfo, since billModel starts null.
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
import app.model.BaseTransaction;
import app.model.BillPaymentRequest;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.binding.PcvBillInfoBinding;
import app.ui.binding.PcvBillDetailBinding;
import app.ui.util.LoadingDialog;

import com.google.gson.Gson;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class PCVBillInfo extends LinearLayout {
    public PcvBillInfoBinding binding;
    public LoadingDialog progressDialog;
    public BillPaymentRequest billModel;

    public void getBillInfo() {
        progressDialog.show();
        progressDialog.messageText.setText("Please wait...");
        // The model's bill number is sent as the card id.
        String cardId = billModel.getBillNo();
        // The listener is built before the request so the encoding failure path below can report
        // through it as well.
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onFailure(int responseCode, Object response) {
                progressDialog.dismiss();
                AppUtils.showErrorDialog(getContext(), "Error", response.toString());

            }

            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                // Logs the model as it is before the response is merged in.
                Log.d("MERGED_DATA_BE", new Gson().toJson(billModel));
                try {
                    // A malformed response ends in the catch below.
                    BillPaymentRequest billPaymentRequest = new Gson().fromJson(response, BillPaymentRequest.class);
                    // A non-numeric status makes valueOf throw, which reaches the generic error
                    // dialog. Comparing with the int literal unboxes status, so the check compares
                    // values.
                    Integer status = Integer.valueOf(billPaymentRequest.getStatus());
                    if (status == 200) {
                        // Only these four fields are taken from the response; every other field
                        // keeps the value already on the model.
                        billModel.setStatus(billPaymentRequest.getStatus());
                        billModel.setAmount(billPaymentRequest.getAmount());
                        billModel.setMobile(billPaymentRequest.getMobile());
                        billModel.setMsg(billPaymentRequest.getMsg());
                        if (getContext() instanceof BillInfoLoadListener) {
                            PcvBillDetailBinding detailBinding = PcvBillDetailBinding.inflate(LayoutInflater.from(getContext()));
                            detailBinding.pinEditText.setTransformationMethod(new PasswordTransformationMethod());
                            detailBinding.setDetailModel(billModel);
                            ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailBinding.getRoot());
                        }
                    } else {
                        AppUtils.showAlertDialog(getContext(), "Error",
                                billPaymentRequest.getMsg(),
                                CustomAlertDialog.DialogType.DIALOG_ERROR, null, null,
                                null, null, null, null, true,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showErrorDialog(getContext(), "Error", "An error occur while processing bill info. Please check your bill info parameter again");
                }
            }
        };

        try {
            String pcvURL = "https://bill-api.example:9091/pcv/getBillInfo?cardId=";
            // URLEncoder encodes the card id as UTF-8 form data, so a space becomes "+" and
            // reserved characters are percent-escaped.
            String urlBody = URLEncoder.encode(cardId, "utf-8");
            pcvURL = pcvURL.concat(urlBody);

            HashMap<String, String> headerMap = new HashMap<String, String>();
            // The token is read from the session on every call, so a refreshed session token is
            // picked up without rebuilding the view.
            headerMap.put("Authorization", "Bearer "+ MainApplication.getInstance().getSession().getAccess_token());

            // The request is a GET with an empty body. execute returns at once, and the outcome
            // arrives later through responseListener.
            HttpRequestTask httpRequestTask = new HttpRequestTask(pcvURL, "GET", "", headerMap, responseListener);
            httpRequestTask.execute();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Routing the encoding failure through onFailure also dismisses the progress dialog.
            responseListener.onFailure(0, "Invalid url param ");
        }
    }

    public PCVBillInfo(Context context) {
        super(context);
        initView();
    }

    public PCVBillInfo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public PCVBillInfo(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.pcv_bill_info, this, true);
        progressDialog = new LoadingDialog(getContext());
    }

    /**
     * An argument of any other type leaves billModel as it was. The account chooser listener is
     * bound only when the context implements it.
     */
    public void setPcvBillModel(BaseTransaction baseTransaction) {
        if (baseTransaction instanceof BillPaymentRequest) {
            billModel = (BillPaymentRequest) baseTransaction;
            binding.setDetailModel(billModel);
        }
        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {
            binding.setChooseAccountListener((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }
}
