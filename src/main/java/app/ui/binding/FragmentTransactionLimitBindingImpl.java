/*
 * Renders daily or monthly limits for three categories (cash in, cash out, send money) into twelve
 * text views in three groups of four. Each setter stores its value, ORs one bit into dirtyFlags
 * and requests a rebind. executeBindings takes and clears those bits under the lock and tests type
 * against "DAILY". It then ORs a bit for each getter of the chosen period into its local copy,
 * calls only those getters, formats the results and writes a group's views only when that group's
 * mask matched. Nothing inside a TransactionLimit is observed, so later changes to one appear only
 * after a setter or invalidateAll.
 */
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
 * Shows limit figures for three TransactionLimit objects (cash in, send money and cash out), each as daily
 * or monthly values chosen by type. Setter bits: 1 cashOutLimit, 2 type, 4 sendMoneyLimit, 8
 * cashInLimit. Bit 16 is a full rebind.
 */
public class FragmentTransactionLimitBindingImpl extends FragmentTransactionLimitBinding {
    /**
     * With both tables null, mapBindings resolves all 13 views by position index rather than by
     * view id, so the indexes read in the private constructor must match the layout's order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags = -1L;
    /**
     * Index 0 of the mapped views. In this class it only has its tag cleared; no text is bound to
     * it.
     */
    public final FrameLayout rootLayout;
    /**
     * The twelve TextViews form three groups of four: cash in at indexes 1 to 4, cash out at 5 to
     * 8, send money at 9 to 12. Within each group the order is transaction count, count,
     * transaction amount, then amount, which differs from the order the fields are declared in.
     */
    public final TextView cashInTransactionCountView;
    public final TextView sendMoneyCountView;
    public final TextView sendMoneyTransactionAmountView;
    public final TextView sendMoneyAmountView;
    public final TextView cashInCountView;
    public final TextView cashInTransactionAmountView;
    public final TextView cashInAmountView;
    public final TextView cashOutTransactionCountView;
    public final TextView cashOutCountView;
    public final TextView cashOutTransactionAmountView;
    public final TextView cashOutAmountView;
    public final TextView sendMoneyTransactionCountView;

    public FragmentTransactionLimitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views: index 0 is rootLayout and indexes 1 to 12 are the text
        // views. Each field is named after the limit and figure it shows, for either period: for
        // example, sendMoneyCountView gets the send-money count and cashOutCountView the cash-out count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentTransactionLimitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields means no observable is registered. That is why onFieldChange can
        // return false, and why changes inside a TransactionLimit never start a rebind on their
        // own.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cashInTransactionCountView = (TextView) bindings[1];
        this.cashInTransactionCountView.setTag(null);
        this.sendMoneyCountView = (TextView) bindings[10];
        this.sendMoneyCountView.setTag(null);
        this.sendMoneyTransactionAmountView = (TextView) bindings[11];
        this.sendMoneyTransactionAmountView.setTag(null);
        this.sendMoneyAmountView = (TextView) bindings[12];
        this.sendMoneyAmountView.setTag(null);
        this.cashInCountView = (TextView) bindings[2];
        this.cashInCountView.setTag(null);
        this.cashInTransactionAmountView = (TextView) bindings[3];
        this.cashInTransactionAmountView.setTag(null);
        this.cashInAmountView = (TextView) bindings[4];
        this.cashInAmountView.setTag(null);
        this.cashOutTransactionCountView = (TextView) bindings[5];
        this.cashOutTransactionCountView.setTag(null);
        this.cashOutCountView = (TextView) bindings[6];
        this.cashOutCountView.setTag(null);
        this.cashOutTransactionAmountView = (TextView) bindings[7];
        this.cashOutTransactionAmountView.setTag(null);
        this.cashOutAmountView = (TextView) bindings[8];
        this.cashOutAmountView.setTag(null);
        this.sendMoneyTransactionCountView = (TextView) bindings[9];
        this.sendMoneyTransactionCountView.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after every view field is assigned, so the first pass finds all twelve views
        // set and writes every group.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is in every mask (31, 19, 26, 22), so assigning it alone rebinds all three
            // groups.
            this.dirtyFlags = 16L;
        }

        // Schedules executeBindings. Bit 16 makes that pass take every branch and compare type
        // again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a bit set by a
            // setter on another thread is visible here.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered there is no field change to report. Only the setters and
        // invalidateAll set dirty bits.
        return false;
    }

    @Override
    public void setCashOutLimit(@Nullable TransactionLimit cashOutLimit) {
        // The field is stored before its bit is set, so any pass that sees the bit also sees the
        // new value.
        this.cashOutLimit = cashOutLimit;
        synchronized(this) {
            // Bit 1 is part of mask 19 alone, so a new cash-out limit rewrites only views 5 to 8.
            this.dirtyFlags |= 1L;
        }

        // Notifies observers of this binding for property id 6, then schedules a pass. Bits from
        // several setters are OR-ed together, so a pass that runs after all of them applies every
        // one.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String type) {
        // Bit 2 is in all three group masks (19, 26 and 22). A change of period therefore rewrites
        // all twelve views even when no limit changed.
        this.type = type;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSendMoneyLimit(@Nullable TransactionLimit sendMoneyLimit) {
        // Bit 4 lies only in mask 22, so a new send-money limit rewrites views 9 to 12 and leaves
        // the cash-in and cash-out views unchanged.
        this.sendMoneyLimit = sendMoneyLimit;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setCashInLimit(@Nullable TransactionLimit cashInLimit) {
        // Bit 8 lies only in mask 26, so only views 1 to 4 are rewritten.
        this.cashInLimit = cashInLimit;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Local copy of the bits. The getter bits from 32 up are OR-ed only into this copy, never
        // into the field, so they end with the pass and cannot cause another one.
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs after this sets its bit again
            // and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The fields are copied to locals once, so every branch in this pass uses the same four
        // values. If a setter replaces a field meanwhile, the bit it sets brings a later pass.
        TransactionLimit cashOutLimit = this.cashOutLimit;
        String type = this.type;
        TransactionLimit sendMoneyLimit = this.sendMoneyLimit;
        TransactionLimit cashInLimit = this.cashInLimit;
        // Stays false if the mask-31 block is skipped. In that case no group mask matches either,
        // so no view is written with this default.
        boolean condition_type_DAILY = false;
        String cashOutLimit_getDailyCount = null;
        String cashOutLimit_getMonthlyCount = null;
        String cashOutLimit_getMonthlyTransactionCount = null;
        String cashOutLimit_getMonthlyTransactionAmount = null;
        String cashOutLimit_getDailyAmount = null;
        String cashOutLimit_getDailyTransactionAmount = null;
        String cashOutLimit_getMonthlyAmount = null;
        String cashOutLimit_getDailyTransactionCount = null;
        String sendMoneyLimit_getDailyTransactionAmount = null;
        String sendMoneyLimit_getMonthlyTransactionAmount = null;
        String sendMoneyLimit_getDailyAmount = null;
        String sendMoneyLimit_getMonthlyAmount = null;
        String sendMoneyLimit_getDailyCount = null;
        String sendMoneyLimit_getMonthlyTransactionCount = null;
        String sendMoneyLimit_getDailyTransactionCount = null;
        String sendMoneyLimit_getMonthlyCount = null;
        String cashInLimit_getDailyAmount = null;
        String cashInLimit_getMonthlyAmount = null;
        String cashInLimit_getMonthlyTransactionAmount = null;
        String cashInLimit_getMonthlyTransactionCount = null;
        String cashInLimit_getMonthlyCount = null;
        String cashInLimit_getDailyCount = null;
        String cashInLimit_getDailyTransactionAmount = null;
        String cashInLimit_getDailyTransactionCount = null;
        // Display strings passed to setText. A group's strings stay null only when its mask
        // missed, and then its setText calls are skipped as well.
        String cashOutAmountText = null;
        String cashOutTransactionAmountText = null;
        String cashOutTransactionCountText = null;
        String cashOutCountText = null;
        String cashInAmountText = null;
        String cashInTransactionAmountText = null;
        String cashInTransactionCountText = null;
        String cashInCountText = null;
        String sendMoneyTransactionAmountText = null;
        String sendMoneyCountText = null;
        String sendMoneyTransactionCountText = null;
        String sendMoneyAmountText = null;

        // Daily or monthly limits are shown depending on the type
        if ((dirtyFlags & 31L) != 0L) {
            // The mask is 31, every input. The flag is computed whenever anything changed, because
            // all three groups pick their getters with it.
            condition_type_DAILY = "DAILY".equals(type);

            // 19 is 16 | 2 | 1, the cash-out group. Only the four getter bits for the chosen period
            // are set. For daily these are 64, 65536, 4194304 and 268435456.
            if ((dirtyFlags & 19L) != 0L) {
                // Example: setType alone gives dirtyFlags 2. Because 2 & 19, 2 & 26 and 2 & 22 are
                // all nonzero, all three blocks run, and with type "DAILY" the twelve daily getter
                // bits are OR-ed in.
                if (condition_type_DAILY) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 4194304L;
                    dirtyFlags |= 268435456L;
                } else {
                    // A null type, or any other string including lowercase "daily", lands here,
                    // because equals is case-sensitive and returns false for null.
                    dirtyFlags |= 32L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 2097152L;
                    dirtyFlags |= 134217728L;
                }
            }

            // 26 is 16 | 8 | 2, the cash-in group, using the same scheme with its own getter bits.
            if ((dirtyFlags & 26L) != 0L) {
                // Example: setCashInLimit alone gives dirtyFlags 8. 8 & 26 is 8, so this block
                // runs, while 8 & 19 and 8 & 22 are 0, so no cash-out or send-money getter bit is
                // set and those getters are not called.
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

            // 22 is 16 | 4 | 2, the send-money group, using the same scheme with its own getter bits.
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
            if (cashOutLimit != null) {
                cashOutLimit_getDailyCount = cashOutLimit.getDailyCount();
            }
        }

        // The block above sets a pair's daily and monthly bits in the two arms of one if/else, so
        // at most one getter of each pair is called per pass.
        if ((dirtyFlags & 32L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getMonthlyCount = cashOutLimit.getMonthlyCount();
            }
        }

        if ((dirtyFlags & 2097152L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getMonthlyTransactionCount = cashOutLimit.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 134217728L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getMonthlyTransactionAmount = cashOutLimit.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 65536L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getDailyAmount = cashOutLimit.getDailyAmount();
            }
        }

        if ((dirtyFlags & 268435456L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getDailyTransactionAmount = cashOutLimit.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 32768L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getMonthlyAmount = cashOutLimit.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 4194304L) != 0L) {
            if (cashOutLimit != null) {
                cashOutLimit_getDailyTransactionCount = cashOutLimit.getDailyTransactionCount();
            }
        }

        // Send-money getters are guarded the same way. Their bits come only from the mask-22
        // block.
        if ((dirtyFlags & 4096L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getDailyTransactionAmount = sendMoneyLimit.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 2048L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getMonthlyTransactionAmount = sendMoneyLimit.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 262144L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getDailyAmount = sendMoneyLimit.getDailyAmount();
            }
        }

        if ((dirtyFlags & 131072L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getMonthlyAmount = sendMoneyLimit.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 16384L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getDailyCount = sendMoneyLimit.getDailyCount();
            }
        }

        if ((dirtyFlags & 33554432L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getMonthlyTransactionCount = sendMoneyLimit.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 67108864L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getDailyTransactionCount = sendMoneyLimit.getDailyTransactionCount();
            }
        }

        if ((dirtyFlags & 8192L) != 0L) {
            if (sendMoneyLimit != null) {
                sendMoneyLimit_getMonthlyCount = sendMoneyLimit.getMonthlyCount();
            }
        }

        // Cash-in getters depend on the bits set in the mask-26 block.
        if ((dirtyFlags & 256L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getDailyAmount = cashInLimit.getDailyAmount();
            }
        }

        if ((dirtyFlags & 128L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getMonthlyAmount = cashInLimit.getMonthlyAmount();
            }
        }

        if ((dirtyFlags & 524288L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getMonthlyTransactionAmount = cashInLimit.getMonthlyTransactionAmount();
            }
        }

        if ((dirtyFlags & 512L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getMonthlyTransactionCount = cashInLimit.getMonthlyTransactionCount();
            }
        }

        if ((dirtyFlags & 8388608L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getMonthlyCount = cashInLimit.getMonthlyCount();
            }
        }

        if ((dirtyFlags & 16777216L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getDailyCount = cashInLimit.getDailyCount();
            }
        }

        if ((dirtyFlags & 1048576L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getDailyTransactionAmount = cashInLimit.getDailyTransactionAmount();
            }
        }

        if ((dirtyFlags & 1024L) != 0L) {
            if (cashInLimit != null) {
                cashInLimit_getDailyTransactionCount = cashInLimit.getDailyTransactionCount();
            }
        }

        // Example: type "DAILY" and a limit whose getDailyCount returns "3" give "3 Times". If
        // cashOutLimit is null, all its getters are skipped and string concatenation turns the
        // nulls into "null Times" and a prefix followed by "null". The transaction count is then
        // passed on as null.
        if ((dirtyFlags & 19L) != 0L) {
            String cashOutCount;
            String cashOutAmount;
            String cashOutTransactionAmount;
            if (condition_type_DAILY) {
                cashOutCount = cashOutLimit_getDailyCount;
                cashOutAmount = cashOutLimit_getDailyAmount;
                cashOutTransactionCountText = cashOutLimit_getDailyTransactionCount;
                cashOutTransactionAmount = cashOutLimit_getDailyTransactionAmount;
            } else {
                cashOutCount = cashOutLimit_getMonthlyCount;
                cashOutAmount = cashOutLimit_getMonthlyAmount;
                cashOutTransactionCountText = cashOutLimit_getMonthlyTransactionCount;
                cashOutTransactionAmount = cashOutLimit_getMonthlyTransactionAmount;
            }

            // Only the count and the two amounts are formatted. The transaction count text was
            // assigned directly in the branch above, with no suffix or prefix.
            cashOutCountText = cashOutCount + " Times";
            cashOutAmountText = "\u09f3" + cashOutAmount;
            cashOutTransactionAmountText = "\u09f3 " + cashOutTransactionAmount;
        }

        // Same formats as the cash-out group, applied to the cash-in limit's values.
        if ((dirtyFlags & 26L) != 0L) {
            String cashInTransactionAmount;
            String cashInCount;
            String cashInAmount;
            if (condition_type_DAILY) {
                cashInTransactionCountText = cashInLimit_getDailyTransactionCount;
                cashInTransactionAmount = cashInLimit_getDailyTransactionAmount;
                cashInCount = cashInLimit_getDailyCount;
                cashInAmount = cashInLimit_getDailyAmount;
            } else {
                cashInTransactionCountText = cashInLimit_getMonthlyTransactionCount;
                cashInTransactionAmount = cashInLimit_getMonthlyTransactionAmount;
                cashInCount = cashInLimit_getMonthlyCount;
                cashInAmount = cashInLimit_getMonthlyAmount;
            }

            cashInAmountText = "\u09f3" + cashInAmount;
            cashInTransactionAmountText = "\u09f3 " + cashInTransactionAmount;
            cashInCountText = cashInCount + " Times";
        }

        // Same formats again. The transaction amount carries the spaced prefix and the amount
        // carries the unspaced one.
        if ((dirtyFlags & 22L) != 0L) {
            String sendMoneyTransactionAmount;
            String sendMoneyCount;
            String sendMoneyAmount;
            if (condition_type_DAILY) {
                sendMoneyTransactionAmount = sendMoneyLimit_getDailyTransactionAmount;
                sendMoneyCount = sendMoneyLimit_getDailyCount;
                sendMoneyAmount = sendMoneyLimit_getDailyAmount;
                sendMoneyTransactionCountText = sendMoneyLimit_getDailyTransactionCount;
            } else {
                sendMoneyTransactionAmount = sendMoneyLimit_getMonthlyTransactionAmount;
                sendMoneyCount = sendMoneyLimit_getMonthlyCount;
                sendMoneyAmount = sendMoneyLimit_getMonthlyAmount;
                sendMoneyTransactionCountText = sendMoneyLimit_getMonthlyTransactionCount;
            }

            sendMoneyTransactionAmountText = "\u09f3 " + sendMoneyTransactionAmount;
            sendMoneyCountText = sendMoneyCount + " Times";
            sendMoneyAmountText = "\u09f3" + sendMoneyAmount;
        }

        // Cash-in values go to views 1 to 4: transaction count, count, transaction amount, then
        // amount.
        if ((dirtyFlags & 26L) != 0L) {
            // Each group writes its views under the same mask that built its strings, so a view
            // never receives a string that was left null only because its group's block was
            // skipped.
            TextViewBindingAdapter.setText(this.cashInTransactionCountView, cashInTransactionCountText);
            TextViewBindingAdapter.setText(this.cashInCountView, cashInCountText);
            TextViewBindingAdapter.setText(this.cashInTransactionAmountView, cashInTransactionAmountText);
            TextViewBindingAdapter.setText(this.cashInAmountView, cashInAmountText);
        }

        // Send-money values go to views 9 to 12 whatever the period. sendMoneyCountView gets the count,
        // sendMoneyTransactionAmountView the transaction amount, sendMoneyAmountView the amount and sendMoneyTransactionCountView
        // the transaction count.
        if ((dirtyFlags & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.sendMoneyCountView, sendMoneyCountText);
            TextViewBindingAdapter.setText(this.sendMoneyTransactionAmountView, sendMoneyTransactionAmountText);
            TextViewBindingAdapter.setText(this.sendMoneyAmountView, sendMoneyAmountText);
            TextViewBindingAdapter.setText(this.sendMoneyTransactionCountView, sendMoneyTransactionCountText);
        }

        // Cash-out values go to views 5 to 8. cashOutCountView receives the count for monthly as well
        // as daily.
        if ((dirtyFlags & 19L) != 0L) {
            // Groups are written in the order cash in, send money, cash out. Each group touches
            // only its own four views, so the order does not change the result.
            TextViewBindingAdapter.setText(this.cashOutTransactionCountView, cashOutTransactionCountText);
            TextViewBindingAdapter.setText(this.cashOutCountView, cashOutCountText);
            TextViewBindingAdapter.setText(this.cashOutTransactionAmountView, cashOutTransactionAmountText);
            TextViewBindingAdapter.setText(this.cashOutAmountView, cashOutAmountText);
        }

    }
}
