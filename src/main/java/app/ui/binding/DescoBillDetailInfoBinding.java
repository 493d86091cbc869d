/*
 * Describes the bill detail screen's views and the DescoBill they show, as an abstract data
 * binding. A subclass resolves the views from the inflated layout and hands them to the
 * constructor, which keeps each one in a final field for the binding's lifetime. Callers get an
 * instance through inflate and then pass a bill to setDetailInfo. The subclass stores that bill in
 * mDetailInfo and copies its values into these views on the next binding pass.
 */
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

    /**
     * Annotated non-null, so every view must exist in the layout, because the constructor stores
     * whatever it is given without checking.
     */
    @NonNull
    public final AppCompatTextView accountNumberView;
    /**
     * In DescoBillDetailInfoBindingImpl, this view, topPaymentAmountView and lastPaymentAmountView
     * all show the same transactionPaymentAmount from the bill's nested request.
     */
    @NonNull
    public final AppCompatTextView paymentAmountView;
    @NonNull
    public final AppCompatTextView billAmountView;
    @NonNull
    public final AppCompatTextView dueDateView;
    @NonNull
    public final AppCompatTextView billNumberView;
    @NonNull
    public final AppCompatTextView billStatusView;
    @NonNull
    public final AppCompatTextView dueDateAmountView;
    @NonNull
    public final AppCompatTextView departmentIdView;
    @NonNull
    public final AppCompatTextView descoAmountView;
    @NonNull
    public final AppCompatTextView locationCodeView;
    @NonNull
    public final AppCompatTextView organizationCodeView;
    /**
     * The only EditText here, and the Impl's executeBindings never writes it, so its text comes
     * from the user rather than from the bill.
     */
    @NonNull
    public final EditText pinNumberInput;
    @NonNull
    public final AppCompatTextView topPaymentAmountView;
    @NonNull
    public final AppCompatTextView lastPaymentAmountView;
    @NonNull
    public final AppCompatTextView vatAmountView;
    // variables
    public DescoBill mDetailInfo;

    /**
     * A subclass must pass the views in this exact parameter order, because each one is stored in
     * the field of the same position.
     */
    public DescoBillDetailInfoBinding(Object bindingComponent, View root,
                                 int localFieldCount,
                                 AppCompatTextView accountNumberView,
                                 AppCompatTextView paymentAmountView,
                                 AppCompatTextView billAmountView,
                                 AppCompatTextView dueDateView,
                                 AppCompatTextView billNumberView,
                                 AppCompatTextView billStatusView,
                                 AppCompatTextView dueDateAmountView,
                                 AppCompatTextView departmentIdView,
                                 AppCompatTextView descoAmountView,
                                 AppCompatTextView locationCodeView,
                                 AppCompatTextView organizationCodeView,
                                 EditText pinNumberInput,
                                 AppCompatTextView topPaymentAmountView,
                                 AppCompatTextView lastPaymentAmountView,
                                 AppCompatTextView vatAmountView) {
        // localFieldCount sets how many observable slots the base class tracks; the Impl passes 2,
        // one for the bill and one for its nested request.
        super(bindingComponent, root, localFieldCount);
        // Fourteen of the fifteen parameters are AppCompatTextView, so the compiler cannot catch
        // two swapped arguments, and the wrong view would simply show the other value.
        this.accountNumberView = accountNumberView;
        this.paymentAmountView = paymentAmountView;
        this.billAmountView = billAmountView;
        this.dueDateView = dueDateView;
        this.billNumberView = billNumberView;
        this.billStatusView = billStatusView;
        this.dueDateAmountView = dueDateAmountView;
        this.departmentIdView = departmentIdView;
        this.descoAmountView = descoAmountView;
        this.locationCodeView = locationCodeView;
        this.organizationCodeView = organizationCodeView;
        this.pinNumberInput = pinNumberInput;
        this.topPaymentAmountView = topPaymentAmountView;
        this.lastPaymentAmountView = lastPaymentAmountView;
        this.vatAmountView = vatAmountView;
    }

    /**
     * Inflates with no parent and without attaching. The caller must add the returned root view
     * itself.
     */
    public static DescoBillDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing DataBindingUtil.getDefaultComponent() means binding adapters are resolved
        // through the app-wide default component, if one has been set.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.desco_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations update the shown bill fields from this value. Null is allowed.
     */
    public abstract void setDetailInfo(@Nullable DescoBill detailInfo);
}
