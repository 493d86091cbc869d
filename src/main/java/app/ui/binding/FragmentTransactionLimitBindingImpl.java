package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TransactionLimit;

/**
 * Shows limit figures for three TransactionLimit objects (source, fee and target), each as daily
 * or monthly values chosen by type. Setter bits: 1 targetAccount, 2 type, 4 feeAccount, 8
 * sourceAccount. Bit 16 is a full rebind.
 */
public class FragmentTransactionLimitBindingImpl extends FragmentTransactionLimitBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final TextView transactionCountText;
    public final TextView monthlyCountText;
    public final TextView monthlyAmountText;
    public final TextView totalAmountText;
    public final TextView countText;
    public final TextView transactionAmountText;
    public final TextView amountText;
    public final TextView limitCountText;
    public final TextView dailyCountText;
    public final TextView limitTransactionAmountText;
    public final TextView limitAmountText;
    public final TextView totalCountText;

    public FragmentTransactionLimitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views: index 0 is rootLayout and indexes 1 to 12 are the text
        // views. The field names do not say what each view shows. For example, monthlyCountText
        // gets the fee count and dailyCountText the target count, for either period.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentTransactionLimitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transactionCountText = (TextView) bindings[1];
        this.transactionCountText.setTag(null);
        this.monthlyCountText = (TextView) bindings[10];
        this.monthlyCountText.setTag(null);
        this.monthlyAmountText = (TextView) bindings[11];
        this.monthlyAmountText.setTag(null);
        this.totalAmountText = (TextView) bindings[12];
        this.totalAmountText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.transactionAmountText = (TextView) bindings[3];
        this.transactionAmountText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.limitCountText = (TextView) bindings[5];
        this.limitCountText.setTag(null);
        this.dailyCountText = (TextView) bindings[6];
        this.dailyCountText.setTag(null);
        this.limitTransactionAmountText = (TextView) bindings[7];
        this.limitTransactionAmountText.setTag(null);
        this.limitAmountText = (TextView) bindings[8];
        this.limitAmountText.setTag(null);
        this.totalCountText = (TextView) bindings[9];
        this.totalCountText.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is in every mask (31, 19, 26, 22), so assigning it alone rebinds all three
            // groups.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTargetAccount(@Nullable TransactionLimit targetAccount) {
        // The field is stored before its bit is set, so any pass that sees the bit also sees the
        // new value.
        this.targetAccount = targetAccount;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String type) {
        this.type = type;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFeeAccount(@Nullable TransactionLimit feeAccount) {
        this.feeAccount = feeAccount;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSourceAccount(@Nullable TransactionLimit sourceAccount) {
        this.sourceAccount = sourceAccount;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs after this sets its bit again
            // and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TransactionLimit targetAccount = this.targetAccount;
        String type = this.type;
        TransactionLimit feeAccount = this.feeAccount;
        TransactionLimit sourceAccount = this.sourceAccount;
        boolean condition_type_DAILY = false;
        String targetAccount_getDailyCount = null;
        String targetAccount_getMonthlyCount = null;
        String targetAccount_getMonthlyTransactionCount = null;
        String targetAccount_getMonthlyTransactionAmount = null;
        String targetAccount_getDailyAmount = null;
        String targetAccount_getDailyTransactionAmount = null;
        String targetAccount_getMonthlyAmount = null;
        String targetAccount_getDailyTransactionCount = null;
        String feeAccount_getDailyTransactionAmount = null;
        String feeAccount_getMonthlyTransactionAmount = null;
        String feeAccount_getDailyAmount = null;
        String feeAccount_getMonthlyAmount = null;
        String feeAccount_getDailyCount = null;
        String feeAccount_getMonthlyTransactionCount = null;
        String feeAccount_getDailyTransactionCount = null;
        String feeAccount_getMonthlyCount = null;
        String sourceAccount_getDailyAmount = null;
        String sourceAccount_getMonthlyAmount = null;
        String sourceAccount_getMonthlyTransactionAmount = null;
        String sourceAccount_getMonthlyTransactionCount = null;
        String sourceAccount_getMonthlyCount = null;
        String sourceAccount_getDailyCount = null;
        String sourceAccount_getDailyTransactionAmount = null;
        String sourceAccount_getDailyTransactionCount = null;
        String targetAmountText = null;
        String targetTransactionAmountText = null;
        String targetTransactionCountText = null;
        String targetCountText = null;
        String sourceAmountText = null;
        String sourceTransactionAmountText = null;
        String sourceTransactionCountText = null;
        String sourceCountText = null;
        String feeTransactionAmountText = null;
        String feeCountText = null;
        String feeTransactionCountText = null;
        String feeAmountText = null;

        // Daily or monthly limits are shown depending on the type
        if ((dirtyFlags & 31L) != 0L) {
            // The mask is 31, every input. The flag is computed whenever anything changed, because
            // all three groups pick their getters with it.
            condition_type_DAILY = "DAILY".equals(type);

            // 19 is 16 | 2 | 1, the target group. Only the four getter bits for the chosen period
            // are set. For daily these are 64, 65536, 4194304 and 268435456.
            if ((dirtyFlags & 19L) != 0L) {
                if (condition_type_DAILY) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 4194304L;
                    dirtyFlags |= 268435456L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 2097152L;
                    dirtyFlags |= 134217728L;
                }
            }

            // 26 is 16 | 8 | 2, the source group, using the same scheme with its own getter bits.
            if ((dirtyFlags & 26L) != 0L) {
                if (condition_type_DAILY) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 1048576L;
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 524288L;
                    dirtyFlags |= 8388608L;
                }
            }

            // 22 is 16 | 4 | 2, the fee group, using the same scheme with its own getter bits.
            if ((dirtyFlags & 22L) != 0L) {
                if (condition_type_DAILY) {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 262144L;
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 33554432L;
                }
            }
        }

        // Each getter runs only if its bit was set above, so only the selected period is read. The
        // other period's locals stay null and are never used. A null account leaves all of its
        // values null.
        if ((dirtyFlags & 64L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getDailyCount = targetAccount.getDailyCount();
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getMonthlyCount = targetAccount.getMonthlyCount();
            }
        }

        if ((dirtyFlags & 2097152L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getMonthlyTransactionCount = targetAccount.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 134217728L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getMonthlyTransactionAmount = targetAccount.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 65536L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getDailyAmount = targetAccount.getDailyAmount();
            }
        }

        if ((dirtyFlags & 268435456L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getDailyTransactionAmount = targetAccount.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 32768L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getMonthlyAmount = targetAccount.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 4194304L) != 0L) {
            if (targetAccount != null) {
                targetAccount_getDailyTransactionCount = targetAccount.getDailyTransactionCount();
            }
        }

        if ((dirtyFlags & 4096L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getDailyTransactionAmount = feeAccount.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 2048L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getMonthlyTransactionAmount = feeAccount.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 262144L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getDailyAmount = feeAccount.getDailyAmount();
            }
        }

        if ((dirtyFlags & 131072L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getMonthlyAmount = feeAccount.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 16384L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getDailyCount = feeAccount.getDailyCount();
            }
        }

        if ((dirtyFlags & 33554432L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getMonthlyTransactionCount = feeAccount.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 67108864L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getDailyTransactionCount = feeAccount.getDailyTransactionCount();
            }
        }

        if ((dirtyFlags & 8192L) != 0L) {
            if (feeAccount != null) {
                feeAccount_getMonthlyCount = feeAccount.getMonthlyCount();
            }
        }

        if ((dirtyFlags & 256L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getDailyAmount = sourceAccount.getDailyAmount();
            }
        }

        if ((dirtyFlags & 128L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getMonthlyAmount = sourceAccount.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 524288L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getMonthlyTransactionAmount = sourceAccount.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 512L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getMonthlyTransactionCount = sourceAccount.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 8388608L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getMonthlyCount = sourceAccount.getMonthlyCount();
            }
        }

        if ((dirtyFlags & 16777216L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getDailyCount = sourceAccount.getDailyCount();
            }
        }

        if ((dirtyFlags & 1048576L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getDailyTransactionAmount = sourceAccount.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 1024L) != 0L) {
            if (sourceAccount != null) {
                sourceAccount_getDailyTransactionCount = sourceAccount.getDailyTransactionCount();
            }
        }

        if ((dirtyFlags & 19L) != 0L) {
            String targetCount;
            String targetAmount;
            String targetTransactionAmount;
            if (condition_type_DAILY) {
                targetCount = targetAccount_getDailyCount;
                targetAmount = targetAccount_getDailyAmount;
                targetTransactionCountText = targetAccount_getDailyTransactionCount;
                targetTransactionAmount = targetAccount_getDailyTransactionAmount;
            } else {
                targetCount = targetAccount_getMonthlyCount;
                targetAmount = targetAccount_getMonthlyAmount;
                targetTransactionCountText = targetAccount_getMonthlyTransactionCount;
                targetTransactionAmount = targetAccount_getMonthlyTransactionAmount;
            }

            targetCountText = targetCount + " Times";
            targetAmountText = "\u09f3" + targetAmount;
            targetTransactionAmountText = "\u09f3 " + targetTransactionAmount;
        }

        // Same formats as the target group, applied to the source account's values.
        if ((dirtyFlags & 26L) != 0L) {
            String sourceTransactionAmount;
            String sourceCount;
            String sourceAmount;
            if (condition_type_DAILY) {
                sourceTransactionCountText = sourceAccount_getDailyTransactionCount;
                sourceTransactionAmount = sourceAccount_getDailyTransactionAmount;
                sourceCount = sourceAccount_getDailyCount;
                sourceAmount = sourceAccount_getDailyAmount;
            } else {
                sourceTransactionCountText = sourceAccount_getMonthlyTransactionCount;
                sourceTransactionAmount = sourceAccount_getMonthlyTransactionAmount;
                sourceCount = sourceAccount_getMonthlyCount;
                sourceAmount = sourceAccount_getMonthlyAmount;
            }

            sourceAmountText = "\u09f3" + sourceAmount;
            sourceTransactionAmountText = "\u09f3 " + sourceTransactionAmount;
            sourceCountText = sourceCount + " Times";
        }

        // Same formats again. The transaction amount carries the spaced prefix and the amount
        // carries the unspaced one.
        if ((dirtyFlags & 22L) != 0L) {
            String feeTransactionAmount;
            String feeCount;
            String feeAmount;
            if (condition_type_DAILY) {
                feeTransactionAmount = feeAccount_getDailyTransactionAmount;
                feeCount = feeAccount_getDailyCount;
                feeAmount = feeAccount_getDailyAmount;
                feeTransactionCountText = feeAccount_getDailyTransactionCount;
            } else {
                feeTransactionAmount = feeAccount_getMonthlyTransactionAmount;
                feeCount = feeAccount_getMonthlyCount;
                feeAmount = feeAccount_getMonthlyAmount;
                feeTransactionCountText = feeAccount_getMonthlyTransactionCount;
            }

            feeTransactionAmountText = "\u09f3 " + feeTransactionAmount;
            feeCountText = feeCount + " Times";
            feeAmountText = "\u09f3" + feeAmount;
        }

        // Source values go to views 1 to 4: transaction count, count, transaction amount, then
        // amount.
        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.transactionCountText, sourceTransactionCountText);
            TextViewBindingAdapter.setText(this.countText, sourceCountText);
            TextViewBindingAdapter.setText(this.transactionAmountText, sourceTransactionAmountText);
            TextViewBindingAdapter.setText(this.amountText, sourceAmountText);
        }

        // Fee values go to views 9 to 12 whatever the period. monthlyCountText gets the count,
        // monthlyAmountText the transaction amount, totalAmountText the amount and totalCountText
        // the transaction count.
        if ((dirtyFlags & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.monthlyCountText, feeCountText);
            TextViewBindingAdapter.setText(this.monthlyAmountText, feeTransactionAmountText);
            TextViewBindingAdapter.setText(this.totalAmountText, feeAmountText);
            TextViewBindingAdapter.setText(this.totalCountText, feeTransactionCountText);
        }

        // Target values go to views 5 to 8. dailyCountText receives the count for monthly as well
        // as daily.
        if ((dirtyFlags & 19L) != 0L) {
            TextViewBindingAdapter.setText(this.limitCountText, targetTransactionCountText);
            TextViewBindingAdapter.setText(this.dailyCountText, targetCountText);
            TextViewBindingAdapter.setText(this.limitTransactionAmountText, targetTransactionAmountText);
            TextViewBindingAdapter.setText(this.limitAmountText, targetAmountText);
        }

    }
}
