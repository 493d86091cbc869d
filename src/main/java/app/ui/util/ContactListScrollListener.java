/*
 * Loads more contacts into a contact list as the user scrolls to its end, paging from the full
 * matched list into the displayed one.
 */
package app.ui.util;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.customview.ContactView;

public class ContactListScrollListener extends RecyclerView.OnScrollListener {
    public final ContactView contactView;

    public ContactListScrollListener(ContactView contactView){
        this.contactView=contactView;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        boolean reachedBottom = !recyclerView.canScrollVertically(1);
        // With 120 matches and 50 shown, one call adds items 50 to 99 and the next adds 100 to
        // 119; after that the sublist is empty. displayedContacts must not outgrow
        // matchedContacts, or subList throws.
        if (reachedBottom){
            // append the next page of up to 50 matched contacts
            contactView.displayedContacts.addAll(contactView.matchedContacts
                    .subList(contactView.displayedContacts.size(),
                            contactView.displayedContacts.size()+ 50 > contactView.matchedContacts.size() ?
                                    contactView.matchedContacts.size():contactView.displayedContacts.size()+50));
            contactView.contactAdapter.notifyDataSetChanged();
        }
    }
}
