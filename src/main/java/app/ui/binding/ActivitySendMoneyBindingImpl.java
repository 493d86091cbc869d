/*
 * Binds a send-money screen whose root FrameLayout holds three child views: an account chooser, an
 * account search and a cash-out amount entry. Each setter stores its value, sets its own bit in
 * dirtyFlags under the object's lock, announces the property change and asks for a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The entry of accountTypes at index mode picks which child is VISIBLE; the other two
 * become GONE, and all three are GONE when the entry matches none of the three known kinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.AccountInfo;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CashOutAmountView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.customview.SearchAccountView;

public class ActivitySendMoneyBindingImpl extends ActivitySendMoneyBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 accountTypes, 2 cashOutModel, 4 chooser listener, 8 mode, 16 amount listener, 32
     * payload, 64 search listener, 128 full refresh. Starts all-ones, and the constructor's
     * invalidateAll replaces it with 128 before any binding runs.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    @Override
    public void setCashOutModel(@Nullable AccountInfo cashOutModel) {
        this.cashOutModel = cashOutModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setAccountChooserListener(@Nullable AccountChooserView.OnChooseAccountListener accountChooserListener) {
        this.accountChooserListener = accountChooserListener;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setEnterAmountListener(@Nullable EnterAmountView.AmountSubmitListener enterAmountListener) {
        this.enterAmountListener = enterAmountListener;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setSearchAccountListener(@Nullable SearchAccountView.SearchAccountListener searchAccountListener) {
        this.searchAccountListener = searchAccountListener;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setAccountTypes(@Nullable String[] accountTypes) {
        this.accountTypes = accountTypes;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    public ActivitySendMoneyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's four views into an array; index 0 is the root
        // FrameLayout and indexes 1 to 3 are the children passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySendMoneyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AccountChooserView) bindings[1], (SearchAccountView) bindings[2], (CashOutAmountView) bindings[3]);
        // The tags the layout left on these views are cleared, and the root is then tagged with
        // this binding under the library's dataBinding id.
        this.accountChooser.setTag(null);
        this.searchAccount.setTag(null);
        this.cashOutAmount.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 128 alone suffices: every check in
            // executeBindings includes it.
            this.dirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 as the observable field count, so no field change ever dirties
        // anything here.
        return false;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setPayload(@Nullable Object payload) {
        this.payload = payload;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String[] accountTypes = this.accountTypes;
        AccountInfo cashOutModel = this.cashOutModel;
        AccountChooserView.OnChooseAccountListener accountChooserListener = this.accountChooserListener;
        int mode = this.mode;
        EnterAmountView.AmountSubmitListener enterAmountListener = this.enterAmountListener;
        Object payload = this.payload;
        SearchAccountView.SearchAccountListener searchAccountListener = this.searchAccountListener;
        boolean modeInRange = false;
        boolean chooseAccountEnabled = false;
        boolean searchAccountEnabled = false;
        boolean cashOutAmountEnabled = false;
        int searchAccountVisibility = View.VISIBLE;
        int chooseAccountVisibility = View.VISIBLE;
        int cashOutVisibility = View.VISIBLE;
        // 137 covers mode, accountTypes or a full refresh. A null array counts as length 0, so
        // with accountTypes null, modeInRange is false for any mode of 0 or more.
        if ((dirtyFlags & 137L) != 0L) {
            modeInRange = mode < (accountTypes != null ? accountTypes.length : 0);
            if ((dirtyFlags & 137L) != 0L) {
                if (modeInRange) {
                    // These three bits request the type lookup below; the out-of-range bits in the
                    // other branch are not part of 526848, so that lookup is skipped.
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 262144L;
                }
            }
        }

        // The account type at the current mode decides which view is shown
        if ((dirtyFlags & 526848L) != 0L) {
            String accountType = null;
            if (accountTypes != null) {
                // Example: accountTypes {"choose_account", "cash_out_amount"} with mode 1 yields
                // "cash_out_amount", so only cashOutAmountEnabled becomes true.
                accountType = ViewDataBinding.getFromArray(accountTypes, mode);
            }

            searchAccountEnabled = (dirtyFlags & 524288L) != 0L && "input_agent_number".equals(accountType);
            cashOutAmountEnabled = (dirtyFlags & 2048L) != 0L && "cash_out_amount".equals(accountType);
            chooseAccountEnabled = (dirtyFlags & 512L) != 0L && "choose_account".equals(accountType);
        }

        if ((dirtyFlags & 137L) != 0L) {
            // With mode 2 in that example, 2 < 2 fails, all three flags stay false and every child
            // ends up GONE.
            if (!modeInRange) {
                chooseAccountEnabled = false;
                cashOutAmountEnabled = false;
                searchAccountEnabled = false;
            }

            if ((dirtyFlags & 137L) != 0L) {
                dirtyFlags |= chooseAccountEnabled ? 131072L : 65536L;
            }

            if ((dirtyFlags & 137L) != 0L) {
                dirtyFlags |= cashOutAmountEnabled ? 8192L : 4096L;
            }

            if ((dirtyFlags & 137L) != 0L) {
                dirtyFlags |= searchAccountEnabled ? 32768L : 16384L;
            }

            chooseAccountVisibility = chooseAccountEnabled ? View.VISIBLE : View.GONE;
            cashOutVisibility = cashOutAmountEnabled ? View.VISIBLE : View.GONE;
            searchAccountVisibility = searchAccountEnabled ? View.VISIBLE : View.GONE;
        }

        // Visibility is only touched when mode, types or a full refresh changed, so setting a
        // listener alone never shows or hides a view.
        if ((dirtyFlags & 137L) != 0L) {
            this.accountChooser.setVisibility(chooseAccountVisibility);
            this.searchAccount.setVisibility(searchAccountVisibility);
            this.cashOutAmount.setVisibility(cashOutVisibility);
        }

        if ((dirtyFlags & 132L) != 0L) {
            this.accountChooser.setOnChooseAccountListener(accountChooserListener);
        }

        if ((dirtyFlags & 192L) != 0L) {
            // The same listener object receives both the QR-scan and the account-number callbacks.
            this.searchAccount.setScanQrCodeListener(searchAccountListener);
            this.searchAccount.setSearchAccountNumberListener(searchAccountListener);
        }

        if ((dirtyFlags & 144L) != 0L) {
            this.cashOutAmount.setAmountSubmitListener(enterAmountListener);
        }

        if ((dirtyFlags & 130L) != 0L) {
            // Each remaining block runs on its own bit plus 128, so the balance (130) and the
            // payload (160) refresh independently of the listeners.
            this.cashOutAmount.setAvailableBalance(cashOutModel);
        }

        if ((dirtyFlags & 160L) != 0L) {
            this.cashOutAmount.setAgentInfoOrNumber(payload);
        }

    }
}
