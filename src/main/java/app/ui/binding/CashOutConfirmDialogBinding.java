/*
 * Declares the binding for a cash-out confirmation dialog. It holds a message text view and a PIN
 * input, and leaves three model setters to subclasses. inflate() builds the dialog layout with the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;

import app.model.AccountInfo;
import app.model.BaseTransaction;
import app.model.Contact;

public abstract class CashOutConfirmDialogBinding extends ViewDataBinding {

    // variables
    public BaseTransaction mPinModel;
    public Contact mContactModel;
    public AccountInfo mAccountModel;
    public final TextView messageView;
    public final EditText pinInput;

    public static CashOutConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false for attaching, so the caller must place the returned root
        // view itself, for example in a dialog.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cash_out_confirm_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }

    public CashOutConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageView
        , EditText pinInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.pinInput = pinInput;
    }
    public abstract void setPinModel(BaseTransaction PinModel);

    public abstract void setContactModel(Contact ContactModel);

    public abstract void setAccountModel(AccountInfo AccountModel);
}
