/*
 * Keeps a UserAccount's account number and the first-time login form in step in both directions.
 * setModel() observes the model in slot 0 and marks it dirty. executeBindings() then copies
 * accountNumber into accountNumberInput and recomputes whether submitButton is enabled.
 * accountNumberWatcher, attached on a full rebind, writes typed text back through
 * setAccountNumber(). mDirtyFlags tells executeBindings() what changed: 0x1 means a new model, 0x2
 * the accountNumber property and 0x4 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;

import app.model.UserAccount;

/**
 * Binds model.accountNumber both ways with accountNumberInput. submitButton is enabled only for a number of
 * at least 11 characters.
 */
public
class ActivityFirstTimeLoginBindingImpl
extends ActivityFirstTimeLoginBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are mapped by id to slots 3 to 7. Slots 0 to 2 are the root, accountNumberInput and
     * submitButton.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mirilor_logo, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.new_pin_container, 6);
        sViewsWithIds.put(R.id.verify, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener accountNumberWatcher = new InverseBindingListener() {
        // Copies accountNumberInput's text back into model.accountNumber. With no model the typed text is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.accountNumber
            java.lang.String modelAccountNumber = TextViewBindingAdapter.getTextString(ActivityFirstTimeLoginBindingImpl.this.accountNumberInput);
            UserAccount model = ActivityFirstTimeLoginBindingImpl.this.mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setAccountNumber(modelAccountNumber);
            }
        }
    };

    public ActivityFirstTimeLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots, enough for the highest id-mapped slot 7. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFirstTimeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the model is the only observed object, and it lives in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.seldelia.telecashcustomerapp.customview.RippleViewCreator) bindings[7]
            );
        // Clears the tag that located each bound view. The views mapped by id keep their tags.
        this.accountNumberInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        // Storing the binding under the dataBinding tag lets the library find this binding again
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with the full-rebind bit 0x4. The first executeBindings() pass
        // therefore sets the text and the button state, and attaches the watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is also the only bit that hands over
                // accountNumberWatcher, so that happens once per invalidateAll().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    UserAccount model = (UserAccount) object;
                    // Returning true tells the base class that the change affects this layout, so
                    // it schedules a rebind.
                    return updateModelRegistration(fieldId);
            }
        return false;
    }
    public final boolean updateModelRegistration(int fieldId) {
        // fieldId 0 means the model reported a change to all of its properties. Any id other than
        // 0 or 55 returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // accountNumber
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAccountNumber = null;
        UserAccount model = this.mModel;
        boolean modelAccountNumberJavaLangObjectNull = false;
        boolean modelAccountNumberLength11 = true;
        boolean modelAccountNumberLength11JavaLangObjectNull = false;

        // Any of the three bits re-reads accountNumber, because all of them feed the same two
        // outputs. With no model the number stays null, the text is set to null and the button is
        // disabled.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.accountNumber
                    modelAccountNumber = model.getAccountNumber();
                }

                // read model.accountNumber != null
                modelAccountNumberJavaLangObjectNull = (modelAccountNumber) != (null);
                if (modelAccountNumberJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }
        // read model.accountNumber.length() >= 11
        if ((dirtyFlags & 0x10L) == 0 || (modelAccountNumber != null ? modelAccountNumber.length() : 0) < 11) {
            modelAccountNumberLength11 = false;
        }
        if ((dirtyFlags & 0x7L) != 0 && modelAccountNumberJavaLangObjectNull) {
            // read model.accountNumber != null ? model.accountNumber.length() >= 11 : false
            modelAccountNumberLength11JavaLangObjectNull = modelAccountNumberLength11;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.accountNumberInput, modelAccountNumber);
            this.submitButton.setEnabled(modelAccountNumberLength11JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, null, null, null, this.accountNumberWatcher);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Replacing the model sets 0x1, so accountNumberInput and the button's enabled state refresh. It reports
     * property id 119.
     */
    @Override
    public void setModel(UserAccount Model) {
        // Moves observation in slot 0 to the new model, so property changes from a replaced model
        // no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
}
