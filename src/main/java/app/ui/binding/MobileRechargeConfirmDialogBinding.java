package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.MobileRechargeModel;

import com.seldelia.telecashcustomerapp.R;

/**
 * Views of the recharge confirm dialog, bound to a MobileRechargeModel.
 */
public abstract class MobileRechargeConfirmDialogBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout buttonLayout;
    public final EditText pinInput;
    public final ImageView iconImage;
    public final TextView messageText;
    public final TextView titleText;

    public MobileRechargeModel mRecharge;

    /**
     * imageView is kept as iconImage. Subclasses pass views by position in this argument order,
     * not field order.
     */
    public MobileRechargeConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, LinearLayout buttonLayout, TextView messageText, TextView titleText, TextView textView, ImageView imageView, EditText pinInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.pinInput = pinInput;
        this.iconImage = imageView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setRecharge(MobileRechargeModel recharge);

    /**
     * Inflated with no parent and not attached. The dialog must attach the root itself.
     */
    public static MobileRechargeConfirmDialogBinding inflate(LayoutInflater inflater) {
        return ((MobileRechargeConfirmDialogBinding)inflateInternal(inflater, R.layout.mobile_recharge_confirm_dialog,
                null, false, DataBindingUtil.getDefaultComponent()));
    }

}
