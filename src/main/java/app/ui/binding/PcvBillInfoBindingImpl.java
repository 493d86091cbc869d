/*
 * Keeps a bill-number text field and an account chooser in step with a BillPaymentRequest, in both
 * directions. Model changes reach the field through observed slot 0: a new model or field id 12
 * sets a dirty bit, and executeBindings() writes getBillNo() into the EditText. User edits flow
 * back through billNoListener, attached as a text watcher once per invalidateAll(), which reads
 * the field and calls setBillNo() on the current model. The chooser listener is passed straight to
 * the AccountChooserView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.BillPaymentRequest;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public class PcvBillInfoBindingImpl extends PcvBillInfoBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final EditText billNoEditText;
    // variables
    public InverseBindingListener billNoListener;
    /**
     * Bits: 0x1 is a new model, 0x2 the chooser listener, 0x4 model field id 12, and 0x8 the
     * one-time text watcher. Starting at -1 sets every bit until invalidateAll() runs.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings collects three views: index 0 is the root layout, 1 the bill-number EditText and
     * 2 the account chooser.
     */
    public PcvBillInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private PcvBillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves the single observed slot that setDetailModel() uses.
        super(bindingComponent, root, 1,
                (AccountChooserView) bindings[2]
        );
        super.accountChooser.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.billNoEditText = (EditText) bindings[1];
        this.billNoEditText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // writes the edited bill number back into the model
        billNoListener = new InverseBindingListener() {
            @Override
            public void onChange() {

                // Reads detailModel when the edit happens, not a model captured at construction.
                // Edits after a new setDetailModel() therefore go to the new model, and edits made
                // while no model is set are dropped.
                final String plainText = TextViewBindingAdapter.getTextString(billNoEditText);

                final BillPaymentRequest model = detailModel;
                if (model != null) {
                    model.setBillNo(plainText);
                }
            }
        };

        invalidateAll();
    }

    @Override
    public void setDetailModel(@Nullable BillPaymentRequest detailModel) {
        // updateRegistration swaps the object observed in slot 0, so changes on the previous
        // request no longer trigger a rebind.
        updateRegistration(0, detailModel);
        this.detailModel = detailModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setChooseAccountListener(@Nullable AccountChooserView.OnChooseAccountListener chooseAccountListener) {
        this.chooseAccountListener = chooseAccountListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                BillPaymentRequest detailModel = (BillPaymentRequest) object;
                return onFieldChangeDetailModel(fieldId);
        }
        return false;
    }

    public final boolean onFieldChangeDetailModel(int fieldId) {
        // Field id 0 is the data-binding id for all properties and is handled like a new model.
        // Any id other than 0 or 12 returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AccountChooserView.OnChooseAccountListener chooseAccountListener = this.chooseAccountListener;
        final BillPaymentRequest detailModel = this.detailModel;
        // Read for a new model, a field-12 change or a full reset. A null model yields null, which
        // empties the field. Example: a field-12 change sets 0x4, which matches 0xd but not 0xa,
        // so only the text is rewritten and the chooser listener is left alone.
        final String billNo = ((dirtyFlags & 0xdL) != 0) ? ((detailModel != null) ? detailModel.getBillNo() : null) : null;

        if ((dirtyFlags & 0xaL) != 0) {
            this.accountChooser.setOnChooseAccountListener(chooseAccountListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches. A
            // value that billNoListener has just stored and that comes back through field 12
            // therefore does not set the text again.
            TextViewBindingAdapter.setText(this.billNoEditText, billNo);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only invalidateAll() sets 0x8, so the listener is attached once per reset rather than on every
            // update.
            TextViewBindingAdapter.setTextWatcher(this.billNoEditText, null, null, null, billNoListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks the one-time text watcher binding
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
