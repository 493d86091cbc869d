/*
 * Fills an AccountChooserView with four wallet balances from a JSON response and closes the
 * loading dialog shown for the request. Both callbacks dismiss the dialog, but only a successful,
 * non-null parse replaces the chooser's account list.
 */
package app.ui.util;

import app.model.AccountInfo;
import app.network.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.enumm.AccountType;

import java.util.HashMap;

public class BalanceResponseHandler implements ResponseListener {
    public final AccountChooserView chooserView;
    public final LoadingDialog loadingDialog;

    public BalanceResponseHandler(AccountChooserView chooserView, LoadingDialog loadingDialog){
        this.chooserView=chooserView;
        this.loadingDialog=loadingDialog;
    }
    @Override
    public void onFailure(int requestCode, Object result) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {

        // Gson parses into a raw HashMap, so JSON numbers come back as Double, and a key absent
        // from the response yields null for that account's balance.
        HashMap<String, Double> balances = new Gson().fromJson(result, TypeToken.get(HashMap.class).getType());
        loadingDialog.dismiss();
        if(balances!=null) {
            // The list is cleared and rebuilt in a fixed order: general, salary, MFI, remittance.
            // notifyDataSetChanged() then refreshes the spinner's items.
            chooserView.accounts.clear();
            chooserView.accounts.add(new AccountInfo("General Account", balances.get("generalBalance"), AccountType.GENERAL_WALLET));
            chooserView.accounts.add(new AccountInfo("Salary Account", balances.get("salaryBalance"), AccountType.SALARY_WALLET));
            chooserView.accounts.add(new AccountInfo("MFI Account", balances.get("mfiBalance"), AccountType.MFI_WALLET));
            chooserView.accounts.add(new AccountInfo("Remittance Account", balances.get("remittanceBalance"), AccountType.REMITTENCE_WALLET));
            chooserView.adapter.notifyDataSetChanged();
            // in display mode 0 the drop-down is sized to the view's width
            if (chooserView.displayMode == 0) {
                // measure(0, 0) uses UNSPECIFIED specs. The width applied afterwards is the
                // chooser view's measured width, not the spinner's.
                chooserView.spinner.measure(0,0);

                chooserView.spinner.setDropDownWidth(chooserView.getMeasuredWidth());
            }
        }
    }
}
