/*
 * Declares the variables and views of the ChapaiWasaBillInfo layout: the bill details model, the
 * account choice listener and the account chooser view. The abstract setters leave to the subclass
 * how each variable reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.ChapaiWasaBillDetails;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public abstract class ChapaiWasaBillInfoBinding extends ViewDataBinding {
    // variables
    public ChapaiWasaBillDetails accountModel;
    public AccountChooserView.OnChooseAccountListener chooseAccountListener;
    // views
    public final AccountChooserView accountChooser;

    public ChapaiWasaBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AccountChooserView accountChooser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
    }
    public abstract void setAccountModel(ChapaiWasaBillDetails accountModel);
    public abstract void setChooseAccountListener(AccountChooserView.OnChooseAccountListener chooseAccountListener);

}
