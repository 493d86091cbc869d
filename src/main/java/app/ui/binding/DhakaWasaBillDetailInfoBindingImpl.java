/*
 * Fills a bill detail screen from a DhakaWasaBillDetails object and its nested DhakaWasaBillModel.
 * setDetails observes the details as local field 0, and each binding pass re-registers the nested
 * model as local field 1, so property changes in either arrive through onFieldChange as dirty
 * bits. executeBindings snapshots those bits and, for each text view, reads the matching getter
 * and calls setText only when that view's mask meets the snapshot. One payment amount is shown in
 * three text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.DhakaWasaBillDetails;
import app.model.DhakaWasaBillModel;

import com.seldelia.telecashcustomerapp.R;

public class DhakaWasaBillDetailInfoBindingImpl extends DhakaWasaBillDetailInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The pin field has no binding expression, so it is found by id and stored at index 13 of
        // the mapped view array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pin_number, 13);
    }
    public final LinearLayoutCompat pinLayout;
    /**
     * Bits: 1 setDetails or details fieldId 0, 2 details fieldId 82 or model fieldId 0, 4 water, 8
     * account number, 0x10 bill number, 0x20 inspect id, 0x40 other charge, 0x80 sewerage, 0x100
     * surcharge, 0x200 total bill, 0x400 vat, 0x800 model fieldId 16, 0x1000 invalidateAll.
     */
    public long dirtyFlags = -1L;


    public DhakaWasaBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }

    /**
     * mapBindings yields 14 slots, and the super call reorders them into field order; for example
     * index 1 becomes paidAmountText and index 12 paymentAmountText, so any change to the layout's
     * indices must be mirrored here.
     */
    private DhakaWasaBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] binding) {
        super(bindingComponent, root, 2,
                (AppCompatTextView) binding[3],
                (AppCompatTextView) binding[4],
                (AppCompatTextView) binding[12],
                (AppCompatTextView) binding[5],
                (AppCompatTextView) binding[6],
                (AppCompatTextView) binding[11],
                (EditText) binding[13],
                (AppCompatTextView) binding[7],
                (AppCompatTextView) binding[8],
                (AppCompatTextView) binding[9],
                (AppCompatTextView) binding[1],
                (AppCompatTextView) binding[10],
                (AppCompatTextView) binding[2]);

        this.accountNumberText.setTag(null);
        this.billNumberText.setTag(null);

        this.paymentAmountText.setTag(null);
        this.inspectIdText.setTag(null);

        this.pinLayout = (LinearLayoutCompat) binding[0];
        this.pinLayout.setTag(null);

        this.otherChargeText.setTag(null);

        this.totalPaidText.setTag(null);
        this.sewerageText.setTag(null);
        this.surchargeText.setTag(null);
        this.totalBillText.setTag(null);
        this.paidAmountText.setTag(null);
        this.vatText.setTag(null);
        this.waterText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setDetails(DhakaWasaBillDetails details) {
        // Observing details as local field 0 routes its property notifications to onChangeDetails.
        updateRegistration(0, details);

        this.details = details;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(71);
        super.requestRebind();
    }


    // fieldId values are ids of the generated BR class
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0: {
            return this.onChangeDetails(fieldId);
        }
        case 1: {
            return this.onChangeDhakaWasaBill(fieldId);
        }
        }
        return false;
    }

    /**
     * Each recognised fieldId other than 0 sets a bit that only one mask contains, so one changed
     * property refreshes one view, or the three payment texts for 82. fieldId 0 sets bit 1, which
     * every mask contains, so all views refresh.
     */
    public final boolean onChangeDetails(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 82) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets bit 2 and 16 sets 0x800; both lie only in the payment mask 0x1803, so model
     * changes refresh just the three payment texts.
     */
    public final boolean onChangeDhakaWasaBill(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {

        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean dhakaWasaBillUpdateUiCondition;

        // details is read once outside the lock; a concurrent setDetails sets bit 1 and leads to
        // another pass.
        DhakaWasaBillDetails details = this.details;
        DhakaWasaBillModel dhakaWasaBillModel = null;

        String detailsSewerage = null;
        String detailsSurcharge = null;
        String detailsInspectId = null;
        String detailsOtherCharge = null;
        String detailsTotalBillAmount = null;
        String detailsVat = null;
        String detailsBillNumber = null;
        String detailsWater = null;
        String detailsAccountNumber = null;
        String detailsGeneralTransactionPaymentAmount = null;

        // Each getter runs only when its mask matches and details is non-null; otherwise the value
        // stays null. Example: a surcharge notification gives 0x100, so only 0x1101 matches and
        // only getSurcharge is called.
        detailsSewerage = (dirtyFlags & 0x1081L) != 0L && null != details ? details.getSewerage() : null;

        detailsSurcharge = (dirtyFlags & 0x1101L) != 0L && null != details ? details.getSurcharge() : null;

        detailsInspectId = (dirtyFlags & 0x1021L) != 0L && null != details ? details.getInspectId() : null;

        detailsOtherCharge = (dirtyFlags & 0x1041L) != 0L && null != details ? details.getOtherCharge() : null;

        detailsWater = (dirtyFlags & 0x1005L) != 0L && null != details ? details.getWater() : null;

        detailsAccountNumber = (dirtyFlags & 0x1009L) != 0L && null != details ? details.getAccountNumber() : null;

        detailsBillNumber = (dirtyFlags & 0x1011L) != 0L && null != details ? details.getBillNumber() : null;

        detailsTotalBillAmount = (dirtyFlags & 0x1201L) != 0L && null != details ? details.getTotalBillAmount()  : null;

        detailsVat = (dirtyFlags & 0x1401L) != 0L && null != details ? details.getVatAmount(): null;


        // 0x1803 covers bit 1, bit 2, model fieldId 16 (0x800) and invalidateAll (0x1000).
        dhakaWasaBillUpdateUiCondition = (dirtyFlags & 0x1803L) != 0L;
        if (dhakaWasaBillUpdateUiCondition) {
            dhakaWasaBillModel = null;
            if (null != details) {
                dhakaWasaBillModel = details.getDhakaWasaBillModel();
            }

            // Re-points local field 1 at the current nested model so later changes to it reach
            // onChangeDhakaWasaBill; when details or its model is null, the payment texts receive
            // null.
            updateRegistration(1, dhakaWasaBillModel);

            detailsGeneralTransactionPaymentAmount = null;

            if (dhakaWasaBillModel != null) {
                detailsGeneralTransactionPaymentAmount = dhakaWasaBillModel.getTransactionPaymentAmount();
            }
        }

        boolean accountNumberUpdateUiCondition = (dirtyFlags & 0x1009L) != 0L;
        if (accountNumberUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.accountNumberText, detailsAccountNumber);
        }

        boolean billNumberUpdateUiCondition = (dirtyFlags & 0x1011L) != 0L;
        if (billNumberUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.billNumberText, detailsBillNumber);
        }

        // Shares mask 0x1803 with the model walk above; when it is false the amount stays null and
        // is not used.
        boolean paymentAmountUpdateUiCondition = (dirtyFlags & 0x1803L) != 0L;

        // general transaction payment amount
        if (paymentAmountUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.paymentAmountText, detailsGeneralTransactionPaymentAmount);
            TextViewBindingAdapter.setText(this.totalPaidText, detailsGeneralTransactionPaymentAmount);
            TextViewBindingAdapter.setText(this.paidAmountText, detailsGeneralTransactionPaymentAmount);


        }

        boolean inspectUpdateUiCondition = (dirtyFlags & 0x1021L) != 0L;
        if (inspectUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.inspectIdText, detailsInspectId);
        }

        boolean otherchargeUpdateUiCondition = (dirtyFlags & 0x1041L) != 0L;
        if (otherchargeUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.otherChargeText, detailsOtherCharge);
        }

        boolean sewerageUpdateUiCondition = (dirtyFlags & 0x1081L) != 0L;

        if (sewerageUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.sewerageText, detailsSewerage);
        }


        boolean surchargeUpdateUiCondition = (dirtyFlags & 0x1101L) != 0L;
        if (surchargeUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.surchargeText, detailsSurcharge);
        }

        boolean totalBillAmountUpdateUiCondition = (dirtyFlags & 0x1201L) != 0L;
        if (totalBillAmountUpdateUiCondition) {


            TextViewBindingAdapter.setText(this.totalBillText, detailsTotalBillAmount);
        }

        boolean vatUpdateUiCondition = (dirtyFlags & 0x1401L) != 0L;
        if (vatUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.vatText, detailsVat);
        }

        boolean waterUpdateUiCondition = (dirtyFlags & 0x1005L) != 0L;
        if (waterUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.waterText, detailsWater);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 alone suffices because every mask contains it, so the first pass fills all
            // twelve text views.
            this.dirtyFlags = 0x1000L;
        }
        this.requestRebind();
    }
}
