/*
 * Declares what the PCV bill-info layout binds: a BillPaymentRequest, an account choice listener
 * and the account chooser view. The constructor stores only the chooser; subclasses implement both
 * setters and decide how each variable is pushed to the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.BillPaymentRequest;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public abstract class PcvBillInfoBinding extends ViewDataBinding {
    // variables
    public BillPaymentRequest detailModel;
    public AccountChooserView.OnChooseAccountListener chooseAccountListener;
    // views
    public final AccountChooserView accountChooser;

    public PcvBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AccountChooserView accountChooser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
    }
    public abstract void setDetailModel(BillPaymentRequest detailModel);
    public abstract void setChooseAccountListener(AccountChooserView.OnChooseAccountListener chooseAccountListener);

}
