package app.ui.listeners;

import app.model.Contact;
import app.ui.binding.ActivityMobileRechargeBindingImpl;

import com.seldelia.telecashcustomerapp.customview.ContactView;

public final class ContactSelectListener implements ContactView.ContactSelectListener{
    public final ContactHost host;
    public final int position;

    public ContactSelectListener(ContactHost owner, int position) {
        this.host = owner;
        this.position = position;
    }

    @Override
    public void onContactSelected(Contact contact) {
        // The host must be an ActivityMobileRechargeBindingImpl, or this cast throws. The contact is stored for
        // the step at this listener's position.
        ActivityMobileRechargeBindingImpl binding = (ActivityMobileRechargeBindingImpl)this.host;
        binding.onContactSelected(this.position, contact);
    }

    public interface ContactHost{

    }
}
