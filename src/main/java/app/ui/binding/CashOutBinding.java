/*
 * Drives three views of a cash-out screen from seven bound values. Each setter stores its value in
 * a field of CashOutBindingBase, sets one bit in dirtyFlags and asks for a rebind.
 * executeBindings() later applies only the parts whose bits are set. The string in choices at
 * index position decides which one of the account chooser, agent search and amount views is
 * visible, and the other two become GONE. Listener, balance and agent values go straight to the
 * matching view. invalidateAll(), called at the end of construction, sets the initial-bind bit, so
 * the first pass updates every view.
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

public class CashOutBinding extends CashOutBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Bits 0x1 to 0x40 follow the setters: choices, balance, agent info, chooser listener,
     * position, amount listener, search listener. 0x80 is the initial bind. Bits 0x100 to 0x80000
     * are only set inside executeBindings() as branch markers.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings collects the four views of the inflated layout into an array. Index 0 is the
     * root frame layout, and 1 to 3 are the chooser, search and amount views, in the order the
     * private constructor casts them.
     */
    public CashOutBinding(DataBindingComponent bindingComponent,
                          View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private CashOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no variable is observed. As a result onFieldChange() always returns
        // false and only the setters mark this binding dirty.
        super(bindingComponent, root, 0,
                (AccountChooserView) bindings[1],
                (SearchAccountView) bindings[2],
                (CashOutAmountView) bindings[3]);
        this.accountChooserView.setTag(null);
        this.searchAccountView.setTag(null);
        this.cashOutAmountView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding under the dataBinding tag lets it be looked up again from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the starting -1 with 0x80 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setAvailableBalance(@Nullable AccountInfo availableBalance) {
        this.availableBalance = availableBalance;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings() uses to read and clear the
            // flags, so a value set during a pass keeps its bit for the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        // requestRebind() only schedules the work; the view itself changes later, in
        // executeBindings().
        super.requestRebind();
    }

    @Override
    public void setChooseAccountListener(@Nullable AccountChooserView.OnChooseAccountListener chooseAccountListener) {
        this.chooseAccountListener = chooseAccountListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setAmountSubmitListener(@Nullable EnterAmountView.AmountSubmitListener amountSubmitListener) {
        this.amountSubmitListener = amountSubmitListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setSearchAccountListener(@Nullable SearchAccountView.SearchAccountListener searchAccountListener) {
        this.searchAccountListener = searchAccountListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setChoices(@Nullable String[] choices) {
        this.choices = choices;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPosition(int position) {
        // A new position alone re-evaluates every visibility, because 0x10 is part of the 0x91
        // mask.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setAgentInfo(@Nullable Object agentInfo) {
        this.agentInfo = agentInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes a copy of the flags and clears them in one locked step. The rest of the pass works
        // only on the local copy, and that copy is also where the branch bits below are added.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copying the fields to locals means the whole pass works from one set of values, even if
        // a setter runs in the meantime.
        final String[] choices = this.choices;
        final AccountInfo availableBalance = this.availableBalance;
        final Object agentInfo = this.agentInfo;
        final AccountChooserView.OnChooseAccountListener chooseAccountListener = this.chooseAccountListener;
        final int position = this.position;
        final EnterAmountView.AmountSubmitListener amountSubmitListener = this.amountSubmitListener;
        final SearchAccountView.SearchAccountListener searchAccountListener = this.searchAccountListener;
        boolean positionLtChoicesLength = false;
        boolean directionChoicesChooseAccount = false;
        boolean directionChoicesInputCashOutAmount = false;
        boolean directionChoicesInputAgentNumber = false;
        // These defaults are never applied on their own. The setVisibility calls run under the
        // same 0x91 mask that recomputes them.
        int chooseAccountVisibility = View.VISIBLE;
        int cashOutAmountVisibility = View.VISIBLE;
        int agentNumberVisibility = View.VISIBLE;

        // Runs when choices, position or the initial bit changed. A null array counts as length 0,
        // so every view ends up GONE. Example: choices {"choose_account", "cash_out_amount"} with
        // position 1 gives 1 < 2, so the in-range markers 0x200, 0x800 and 0x80000 are set.
        if ((dirtyFlags & 0x91L) != 0) {
            positionLtChoicesLength = position < ((choices != null) ? choices.length : 0);
            // marks whether the current choice has to be compared below
            if (positionLtChoicesLength) {
                dirtyFlags |= 0x200L | 0x800L | 0x80000L;
            } else {
                dirtyFlags |= 0x100L | 0x400L | 0x40000L;
            }
        }
        // Reached only when the in-range markers were set just above, so choices has at least one
        // entry here. Each string test also needs its own marker bit.
        if ((dirtyFlags & 0x80a00L) != 0) {
            final String directionChoices = (choices != null) ? ViewDataBinding.getFromArray(choices, position) : null;
            directionChoicesInputAgentNumber = ((dirtyFlags & 0x80000L) != 0) && "input_agent_number".equals(directionChoices);
            directionChoicesInputCashOutAmount = ((dirtyFlags & 0x800L) != 0) && "cash_out_amount".equals(directionChoices);
            directionChoicesChooseAccount = ((dirtyFlags & 0x200L) != 0) && "choose_account".equals(directionChoices);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // A view is VISIBLE only when the index is in range and the entry equals its string
            // exactly. With the example above, cashOutAmountView is VISIBLE and the other two are
            // GONE. An unrecognised string hides all three.
            final boolean booleanChooseAccount = positionLtChoicesLength && directionChoicesChooseAccount;
            final boolean booleanInputCashOutAmount = positionLtChoicesLength && directionChoicesInputCashOutAmount;
            final boolean booleanInputAgentNumber = positionLtChoicesLength && directionChoicesInputAgentNumber;
            dirtyFlags |= booleanChooseAccount ? 0x20000L : 0x10000L;
            dirtyFlags |= booleanInputCashOutAmount ? 0x2000L : 0x1000L;
            dirtyFlags |= booleanInputAgentNumber ? 0x8000L : 0x4000L;
            chooseAccountVisibility = booleanChooseAccount ? View.VISIBLE : View.GONE;
            cashOutAmountVisibility = booleanInputCashOutAmount ? View.VISIBLE : View.GONE;
            agentNumberVisibility = booleanInputAgentNumber ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x91L) != 0) {

            this.accountChooserView.setVisibility(chooseAccountVisibility);
            this.searchAccountView.setVisibility(agentNumberVisibility);
            this.cashOutAmountView.setVisibility(cashOutAmountVisibility);
        }
        // Each block below pairs one setter bit with 0x80, so a new listener, balance or agent
        // value touches only its own view call.
        if ((dirtyFlags & 0x88L) != 0) {

            this.accountChooserView.setOnChooseAccountListener(chooseAccountListener);
        }
        // One listener object is registered for both the QR-scan and the account-number callbacks,
        // so this single setter controls both.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.searchAccountView.setScanQrCodeListener(searchAccountListener);
            this.searchAccountView.setSearchAccountNumberListener(searchAccountListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.cashOutAmountView.setAmountSubmitListener(amountSubmitListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.cashOutAmountView.setAvailableBalance(availableBalance);

        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.cashOutAmountView.setAgentInfoOrNumber(agentInfo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a pass clears the flags. Before invalidateAll() runs, the starting
            // value -1 also counts as pending.
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() includes 0x80, so this single bit forces a full rebind.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
