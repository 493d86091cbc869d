/*
 * Binds an agent details layout whose card includes a contact row with its own binding, and
 * forwards one Contact variable into that row. setContact registers the contact as local field 0,
 * sets bit 0x1 and requests a rebind. executeBindings() then hands the contact to the included
 * binding and runs that binding's pending work in the same pass. invalidateAll() and
 * hasPendingBindings() also reach into the included binding, so the pair refreshes and reports
 * pending work as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

import app.model.Contact;

public class AgentInfoBinding extends CashOutAmountBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The included contact row sits in slot 2, inside the card at slot 1.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(
            1,
            new String[] {"contact_list_adapter_layout"},
            new int[] {2},
            new int[] {R.layout.contact_list_adapter_layout});
        // Views that have ids but no bindings map to slots 3 to 8, so the superclass constructor
        // can receive them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agent_number_container, 3);
        sViewsWithIds.put(R.id.placeholder_form_to_number, 4);
        sViewsWithIds.put(R.id.agent_number, 5);
        sViewsWithIds.put(R.id.agent_info_container, 6);
        sViewsWithIds.put(R.id.placeholder_form_to_info, 7);
        sViewsWithIds.put(R.id.enter_amount_view, 8);
    }
    // views
    public final LinearLayout containerLayout;
    public final CardView cardView;
    public final ContactListItemBinding contactListAdapter;

    public AgentInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    private AgentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, matching the single case (id 0, the contact) handled in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 1
        , (LinearLayout) bindings[6], (TextView) bindings[5]
        , (LinearLayout) bindings[3], (EnterAmountView) bindings[8]
        , (TextView) bindings[7], (TextView) bindings[4]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        // Slot 2 holds the included layout's binding object rather than a view, built by
        // mapBindings from the includes table.
        this.contactListAdapter = (ContactListItemBinding) bindings[2];
        // link the included layout's binding to this one
        ViewDataBinding containedBinding = this.contactListAdapter;
        if (containedBinding != null) {
            // Marking the included binding as contained lets this binding drive its rebinds.
            setContainedBinding(containedBinding);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial full-refresh bit. With the contact bit 0x1 it makes up the
                // 0x3 mask tested in executeBindings(), so the first pass always pushes the contact into the
                // row.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included row as well. Otherwise its views would keep old values after a
        // full refresh.
        contactListAdapter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the included row counts as pending here, because executeBindings()
        // flushes it.
        if (contactListAdapter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setContact(Contact Contact) {
        // Registers the contact so its change notifications arrive in onFieldChange as local field
        // 0.
        updateRegistration(0, Contact);
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Contact contact = (Contact) object;
                return onChangeContactModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeContactModel(int fieldId) {
        // Only a whole-object change (field id 0) marks the contact dirty. Property-level ids
        // return false and cause no rebind of this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contact contact = mContact;
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the same contact object to the included row, which binds the contact's fields
            // into its own views.
            this.contactListAdapter.setContactModel(contact);
        }
        // Runs on every pass, so the row's pending bindings are applied together with this one,
        // even when only the row itself was dirty.
        contactListAdapter.executePendingBindings();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
