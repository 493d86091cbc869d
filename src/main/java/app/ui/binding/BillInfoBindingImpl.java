/*
 * Binds one BaseTransaction to the bill-info screen: the transaction is handed to seven bill
 * views, and its valid flag enables the pay button. The constructor maps the inflated layout into
 * a slot array, stores this binding on the root and requests a full rebind. setPaymentInfo and
 * onFieldChange then record what changed as bits in dirtyFlags. executeBindings later consumes
 * those bits and updates only the views they affect. Bit 0x1 marks the transaction replaced or
 * wholly changed, 0x2 a change to its field 37, and 0x4 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.BaseTransaction;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.ChapaiWasaBillInfo;
import com.seldelia.telecashcustomerapp.customview.DESCOBillInfo;
import com.seldelia.telecashcustomerapp.customview.DPDCBillInfo;
import com.seldelia.telecashcustomerapp.customview.DhakaWasaBillInfo;
import com.seldelia.telecashcustomerapp.customview.KGDCLBGDCLDBillInfo;
import com.seldelia.telecashcustomerapp.customview.NESCOBillInfo;
import com.seldelia.telecashcustomerapp.customview.PCVBillInfo;

public class BillInfoBindingImpl extends ActivityBillInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 9 to 18 of the
        // array that mapBindings fills; slots 0 to 8 hold the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_container, 9);
        sViewsWithIds.put(R.id.bill_organization_logo, 10);
        sViewsWithIds.put(R.id.bill_organization_name, 11);
        sViewsWithIds.put(R.id.desco_bill_info_view, 12);
        sViewsWithIds.put(R.id.dpdc_bill_info_view, 13);
        sViewsWithIds.put(R.id.nesco_bill_info_view, 14);
        sViewsWithIds.put(R.id.chapai_bill_info_view, 15);
        sViewsWithIds.put(R.id.dhaka_wasa_bill_info_view, 16);
        sViewsWithIds.put(R.id.kgdcl_bgdcl_bill_info_view, 17);
        sViewsWithIds.put(R.id.pcv_bill_info_view, 18);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final DESCOBillInfo descoBillInfo;
    public final DPDCBillInfo dpdcBillInfo;
    public final NESCOBillInfo nescoBillInfo;
    public final ChapaiWasaBillInfo chapaiBillInfo;
    public final DhakaWasaBillInfo dhakaWasaBillInfo;
    public final KGDCLBGDCLDBillInfo kgdclBgdclBillInfo;
    public final PCVBillInfo pcvBillInfo;

    public BillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count, one past the highest index used below; each index in the casts
        // must match the slot mapBindings gave that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // used by setPaymentInfo; the view arguments follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (CardView) bindings[15]
            , (CardView) bindings[12]
            , (CardView) bindings[16]
            , (CardView) bindings[13]
            , (CardView) bindings[17]
            , (CardView) bindings[14]
            , (CardView) bindings[18]
            , (Button) bindings[8]
            , (LinearLayout) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view, leaving the
        // view's tag free for other code.
        this.rootLayout.setTag(null);
        this.descoBillInfo = (DESCOBillInfo) bindings[1];
        this.descoBillInfo.setTag(null);
        this.dpdcBillInfo = (DPDCBillInfo) bindings[2];
        this.dpdcBillInfo.setTag(null);
        this.nescoBillInfo = (NESCOBillInfo) bindings[3];
        this.nescoBillInfo.setTag(null);
        this.chapaiBillInfo = (ChapaiWasaBillInfo) bindings[4];
        this.chapaiBillInfo.setTag(null);
        this.dhakaWasaBillInfo = (DhakaWasaBillInfo) bindings[5];
        this.dhakaWasaBillInfo.setTag(null);
        this.kgdclBgdclBillInfo = (KGDCLBGDCLDBillInfo) bindings[6];
        this.kgdclBgdclBillInfo.setTag(null);
        this.pcvBillInfo = (PCVBillInfo) bindings[7];
        this.pcvBillInfo.setTag(null);
        this.payButton.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only the full-rebind bit, so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter, a field change or invalidateAll means executeBindings
            // still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs: 0x4 alone already passes every mask in
                // executeBindings (0x7, 0x5, 0x7), so earlier bits add nothing.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered transaction, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the registered model
                BaseTransaction changedModel = (BaseTransaction) object;
                return onChangePaymentInfo(fieldId);
        }
        return false;
    }
    /**
     * Maps a property id on the transaction to a dirty bit and returns true so the caller
     * schedules a rebind; field 0 is the whole-object change. A change to field 37 sets 0x2, which
     * passes mask 0x7 but not 0x5, so only the pay button is refreshed and the seven bill views
     * keep their model.
     */
    public final boolean onChangePaymentInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPaymentInfo(BaseTransaction PaymentInfo) {
        // Moves observation from any previous transaction to this one, so its later property
        // changes arrive through onFieldChange with local id 0; with null, nothing is observed.
        updateRegistration(0, PaymentInfo);
        this.paymentInfo = PaymentInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the variable's property id 89 to listeners registered on this binding.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set on another thread while views are
            // being updated stays pending for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean PaymentInfoValid = false;
        BaseTransaction PaymentInfo = this.paymentInfo;

        // Mask 0x7 covers all three bits; with a null transaction PaymentInfoValid stays false, so
        // the button ends up disabled.
        if ((dirtyFlags & 0x7L) != 0) {
                if (PaymentInfo != null) {
                    // read PaymentInfo.valid
                    PaymentInfoValid = PaymentInfo.isValid();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Each bill view receives the same transaction object, null included.
                this.descoBillInfo.setDescoBillModel(PaymentInfo);
                this.dpdcBillInfo.setDpdcBillModel(PaymentInfo);
                this.nescoBillInfo.setNescoBillModel(PaymentInfo);
                this.chapaiBillInfo.setChapaiBillModel(PaymentInfo);
                this.dhakaWasaBillInfo.setDhakaWasaBillModel(PaymentInfo);
                this.kgdclBgdclBillInfo.setKgdclbgdclBillModel(PaymentInfo);
                this.pcvBillInfo.setPcvBillModel(PaymentInfo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.payButton.setEnabled(PaymentInfoValid);
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
}
