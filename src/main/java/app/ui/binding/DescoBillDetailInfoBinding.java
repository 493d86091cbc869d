package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.DescoBill;

import com.seldelia.telecashcustomerapp.R;

/**
 * Holds the fifteen views of the desco_bill_detail_info layout and its DescoBill variable. Only a
 * subclass fills in the setter.
 */
public abstract class DescoBillDetailInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView customerNameView;
    @NonNull
    public final AppCompatTextView billNumberView;
    @NonNull
    public final AppCompatTextView amountView;
    @NonNull
    public final AppCompatTextView dueDateView;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final AppCompatTextView paymentView;
    @NonNull
    public final AppCompatTextView feeView;
    @NonNull
    public final AppCompatTextView totalView;
    @NonNull
    public final AppCompatTextView penaltyView;
    @NonNull
    public final AppCompatTextView discountView;
    @NonNull
    public final AppCompatTextView remarkView;
    @NonNull
    public final EditText inputAmountField;
    @NonNull
    public final AppCompatTextView balanceView;
    @NonNull
    public final AppCompatTextView periodView;
    @NonNull
    public final AppCompatTextView referenceView;
    // variables
    public DescoBill mDetailInfo;

    /**
     * A subclass must pass the views in this exact parameter order, because each one is stored in
     * the field of the same position.
     */
    public DescoBillDetailInfoBinding(Object bindingComponent, View root,
                                 int localFieldCount,
                                 AppCompatTextView customerNameView,
                                 AppCompatTextView billNumberView,
                                 AppCompatTextView amountView,
                                 AppCompatTextView dueDateView,
                                 AppCompatTextView statusView,
                                 AppCompatTextView paymentView,
                                 AppCompatTextView feeView,
                                 AppCompatTextView totalView,
                                 AppCompatTextView penaltyView,
                                 AppCompatTextView discountView,
                                 AppCompatTextView remarkView,
                                 EditText inputAmountField,
                                 AppCompatTextView balanceView,
                                 AppCompatTextView periodView,
                                 AppCompatTextView referenceView) {
        super(bindingComponent, root, localFieldCount);
        this.customerNameView = customerNameView;
        this.billNumberView = billNumberView;
        this.amountView = amountView;
        this.dueDateView = dueDateView;
        this.statusView = statusView;
        this.paymentView = paymentView;
        this.feeView = feeView;
        this.totalView = totalView;
        this.penaltyView = penaltyView;
        this.discountView = discountView;
        this.remarkView = remarkView;
        this.inputAmountField = inputAmountField;
        this.balanceView = balanceView;
        this.periodView = periodView;
        this.referenceView = referenceView;
    }

    /**
     * Inflates with no parent and without attaching. The caller must add the returned root view
     * itself.
     */
    public static DescoBillDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ((DescoBillDetailInfoBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.desco_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent()));
    }

    /**
     * Implementations update the shown bill fields from this value. Null is allowed.
     */
    public abstract void setDetailInfo(@Nullable DescoBill detailInfo);
}
