/*
 * Shows a water bill and loads its current details with an authorized GET request.
 * setChapaiBillModel binds the model it accepts and, when the hosting context implements
 * OnChooseAccountListener, also wires that listener. getBillInfo sends the bill number with a
 * bearer token from the session. The response is copied field by field into the same model object,
 * so the binding and any holder of billModel see the new values. Status 2 or 4 shows the server
 * message as an error. Otherwise, when the context is a BillInfoLoadListener, a detail view is
 * built and handed to it.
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
import app.model.ChapaiWasaBillDetails;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.binding.ChapaiWasaBillInfoBinding;
import app.ui.binding.ChapaiWasaBillDetailInfoBinding;
import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Shows a bill model and loads its details. setChapaiBillModel must hand it a ChapaiWasaBillDetails before
 * getBillInfo runs.
 */
public class ChapaiWasaBillInfo extends LinearLayout {

    public ChapaiWasaBillInfoBinding binding;
    public ChapaiWasaBillDetails billModel;
    /**
     * One dialog reused for every getBillInfo call. Each outcome of the response, success, error
     * status, exception or failure, dismisses it.
     */
    public LoadingDialog loadingDialog;

    public ChapaiWasaBillInfo(Context context) {
        super(context);

        initView();
    }

    public ChapaiWasaBillInfo(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ChapaiWasaBillInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.chapai_wasa_bill_info,this,true);

        loadingDialog = new LoadingDialog(getContext());
    }

    public void getBillInfo() {

        loadingDialog.show();
        loadingDialog.messageText.setText("Please wait...");
        // billModel must already be set here, because getBill_no supplies the query value.
        String billNumber = billModel.getBill_no();

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(String data) {

                // onSuccess carries the bill payload. Any exception while parsing or merging is
                // caught below and shown as one generic error.
                try {

                    Gson gson = new Gson();

                    Log.d("MERGED_DATA_BE", gson.toJson(billModel));

                    // Merge the loaded bill details into the current model
                    ChapaiWasaBillDetails billDetails = gson.fromJson(data, ChapaiWasaBillDetails.class);
                    // Copies each loaded field onto the existing billModel instead of replacing
                    // it, so the object the caller passed in stays current.
                    billModel.setBill_no(billDetails.getBill_no());
                    billModel.setCurrent_month_bill(billDetails.getCurrent_month_bill());
                    billModel.setCustomer_id(billDetails.getCustomer_id());
                    billModel.setDue(billDetails.getDue());
                    billModel.setFine(billDetails.getFine());
                    billModel.setIssue_date(billDetails.getIssue_date());
                    billModel.setIssue_date(billDetails.getIssue_date());
                    billModel.setLast_date(billDetails.getLast_date());
                    billModel.setMisc(billDetails.getMisc());
                    billModel.setMonth(billDetails.getMonth());
                    billModel.setNew_connection_fee(billDetails.getNew_connection_fee());
                    billModel.setPaid(billDetails.getPaid());
                    billModel.setRe_connection_fee(billDetails.getRe_connection_fee());
                    billModel.setStatuss(billDetails.getStatuss());
                    billModel.setStatus(billDetails.getStatus());
                    billModel.setMessage(billDetails.getMessage());
                    billModel.setTotal(billDetails.getTotal());
                    billModel.setTotal(billDetails.getTotal());
                    billModel.setYear(billDetails.getYear());
                    // The amount is parsed from the total string, so "350.00" gives 350.0. A
                    // non-numeric total throws NumberFormatException here.
                    billModel.setAmount((Double.parseDouble(billDetails.getTotal())));

                    binding.setAccountModel(billModel);
                    Log.d("MERGED_DATA", gson.toJson(billModel));
                            // Status is parsed as a double and cut to an int, so "2" and "2.0"
                            // both count as 2. Codes 2 and 4 stop here with the server message and
                            // no detail view.
                            if (ChapaiWasaBillInfo.this.billModel != null && ((int) Double.parseDouble(ChapaiWasaBillInfo.this.billModel.getStatus()) == 2 || (int) Double.parseDouble(ChapaiWasaBillInfo.this.billModel.getStatus()) == 4)) {

                                String msg = ChapaiWasaBillInfo.this.billModel.getMessage();

                                AppUtils.showAlertDialog(getContext(), "Error", msg, CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);

                                loadingDialog.dismiss();
                                return;
                            }

                    // The detail view is built only when the hosting context implements
                    // BillInfoLoadListener. Otherwise the merged model appears only in this view's
                    // own binding.
                    if (getContext() instanceof BillInfoLoadListener) {
                        final ChapaiWasaBillDetailInfoBinding detailBinding = ChapaiWasaBillDetailInfoBinding.inflate(LayoutInflater.from(getContext()));

                        // Masks the PIN field's input.
                        detailBinding.pinNumber.setTransformationMethod(new PasswordTransformationMethod());

                        detailBinding.setMonthlyBill(billModel);
                        ((BillInfoLoadListener) getContext()).afterBillInfoLoad(detailBinding.getRoot());
                    }


                    loadingDialog.dismiss();

                } catch (Exception e) {
                    loadingDialog.dismiss();
                    AppUtils.showErrorDialog(getContext(), "Error", "An error occur while processing bill info. Please check your bill info parameter again");
                }
            }

            @Override
            public void onFailure(int code, Object error) {

                loadingDialog.dismiss();
                AppUtils.showErrorDialog(getContext(), "Error", error.toString());

            }

        };

        try {
            // The bill number is URL-encoded as UTF-8, so spaces or symbols arrive as a single
            // query value.
            String url = "https://api.bank.example:9091/utility/wasaBillInfo?billNo=" + URLEncoder.encode(billNumber, "utf-8");
            HashMap<String, String> headers = new HashMap<>();
            // The token is read from the session at request time, not when the view was created.
            headers.put("Authorization", "Bearer " + MainApplication.getInstance().getSession().getAccess_token());

            HttpRequestTask httpRequestTask = new HttpRequestTask(url, "GET", "", headers, responseListener);

            httpRequestTask.execute();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure goes through onFailure, so it shows the same error dialog as a
            // failed request.
            responseListener.onFailure(0, "Invalid url param ");
        }
    }

    public ChapaiWasaBillDetails getChapaiBillModel() {
        return billModel;
    }

    public void setChapaiBillModel(BaseTransaction baseTransaction) {

        // Only a ChapaiWasaBillDetails is stored. Any other BaseTransaction leaves billModel unchanged.
        if (baseTransaction instanceof ChapaiWasaBillDetails) {
            billModel = (ChapaiWasaBillDetails) baseTransaction;

            binding.setAccountModel(billModel);
        }

        // Runs even when setChapaiBillModel rejected the model, so the choose-account listener is
        // wired on every call whenever the context supports it.
        if (getContext() instanceof AccountChooserView.OnChooseAccountListener) {

            binding.setChooseAccountListener((AccountChooserView.OnChooseAccountListener) getContext());
        }
    }
}
