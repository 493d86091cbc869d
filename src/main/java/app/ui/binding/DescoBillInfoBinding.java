/*
 * Abstract base for a binding that holds the accountChooser view, a DescoBillRequest model and an
 * account-selection listener, with the two setters left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

import app.model.DescoBillRequest;

public abstract class DescoBillInfoBinding extends ViewDataBinding {
  public final AccountChooserView accountChooser;
  public DescoBillRequest model;
  public AccountChooserView.OnChooseAccountListener selectedAccount;

  /**
   * Only accountChooser comes from the layout. model and selectedAccount start null and are never
   * assigned in this class.
   */
  public DescoBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountChooserView accountChooser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountChooser = accountChooser;
  }

  public abstract void setBillModel(DescoBillRequest billModel);

  public abstract void setSelectedAccount(AccountChooserView.OnChooseAccountListener selectedAccount);
}
