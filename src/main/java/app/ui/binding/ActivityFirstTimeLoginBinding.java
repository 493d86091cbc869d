package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.RippleViewCreator;

import app.model.UserAccount;

/**
 * Base for the first-time login binding. Only accountNumberInput and submitButton are kept as fields. The other views
 * passed to the constructor are not stored here.
 */
public abstract class ActivityFirstTimeLoginBinding extends ViewDataBinding {
  public final EditText accountNumberInput;
  public final Button submitButton;
  public UserAccount mModel;

  public ActivityFirstTimeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountNumberInput, TextView message, LinearLayout newPinContainer, Button submitButton,
      ImageView mirilorLogo, TextView title, RippleViewCreator verify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberInput = accountNumberInput;
    this.submitButton = submitButton;
  }

  public abstract void setModel(UserAccount model);
}
