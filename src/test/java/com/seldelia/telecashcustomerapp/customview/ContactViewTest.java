/*
 * Tests the contact picker on the send money recipient step against a fake contacts provider. The
 * provider is registered under the ContactsContract authority before each test and emptied after
 * it. Each test signs in, opens the Send Money tile and chooses the first wallet with helpers from
 * SendMoneyActivityTest. PermissionActivity then asks for READ_CONTACTS, and answerContacts
 * answers it. When allowed, the list shows the phone's contacts with local numbers, the search box
 * filters them, and a tapped row opens the amount step with that receiver. A refusal or an empty
 * contact list shows a message on the step's error container instead.
 */
package com.seldelia.telecashcustomerapp.customview;

import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.chooseWallet;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.openTile;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Contact pick on the recipient step of send money: READ_CONTACTS, the phone's contacts, filter, pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactViewTest {

    /** The phone's contacts provider, holding contacts as {id, name, number as stored}. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * The rows are static, so a test can set them before Robolectric creates the provider;
         * each is {id, name, number as stored}, and stop() resets them.
         */
        public static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The contacts list URI gets ids and names with no thumbnail; any other URI is
            // answered as a phone-number lookup for one contact.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI});
                for (String[] row : rows) contacts.addRow(new Object[] {row[0], row[1], null});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : rows) {
                // Only a selection written exactly as CONTACT_ID + "=" + id finds the row with
                // that id; any other form returns an empty cursor.
                if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + row[0])) phones.addRow(new Object[] {row[2]});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void start() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries through
        // its content resolver to PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @After
    public void stop() {
        // The rows go back to empty so the next test starts with no contacts;
        // refusedPermissionOrNoContactsShowsWhy relies on that for its second message.
        PhoneContacts.rows = new String[][] {};
    }

    /** The user answers the contacts prompt that PermissionActivity raised. */
    private static void answerContacts(boolean allow) throws Exception {
        Activity permission = Device.follow();
        // The first requested permission must be READ_CONTACTS, which shows this
        // PermissionActivity came from the contact picker.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Answering leaves one started activity queued; the line after takes it off the app's
        // queue.
        Device.answerPermissions(permission, allow);
        // the system's prompt, now answered
        shadowOf(Device.app()).getNextStartedActivity();
    }

    /** The message the recipient step's contact card shows, once it shows one. */
    private static String message(Activity step) throws Exception {
        // Waits until the error container on the step becomes visible, then reads the message in
        // it.
        Device.waitFor(() -> step.findViewById(R.id.error_container).getVisibility() == View.VISIBLE);
        return text(step.findViewById(R.id.error_message));
    }

    @Test
    public void pickedContactBecomesTheRecipient() throws Exception {
        // Numbers are stored in mixed formats. The expected list shows them in local eleven-digit
        // form: "+880 1710-000002" loses its spaces, dash and leading 88 to become 01710000002.
        PhoneContacts.rows = new String[][] {{"1", "Karima Begum", "+880 1710-000002"}, {"2", "Tanvir Islam", "01710 000009"},
                {"3", "Rafiq Hasan", "01788-123456"}};
        Activity step = chooseWallet(openTile(Device.signIn("01710000001", "2468"), "Send Money"), 0);
        answerContacts(true);
        RecyclerView list = step.findViewById(R.id.contact_list_view);
        // Waits until all three rows are laid out.
        Device.waitFor(() -> list.getChildCount() == 3);
        // text joins the texts with a "|" after each, so the row texts read as name, number, name,
        // number, and so on.
        assertEquals("Karima Begum|01710000002|Tanvir Islam|01710000009|Rafiq Hasan|01788123456|", text(list));
        ((EditText) step.findViewById(R.id.enter_name_or_number)).setText("zzz");
        Device.run(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
        ((EditText) step.findViewById(R.id.enter_name_or_number)).setText("0000009");
        Device.run(Duration.ofMillis(100));
        // GraphicsMode NATIVE renders real pixels, so the screenshot shows the filtered list at
        // the configured 360x640dp size.
        Device.screenshot(step, "contacts-filtered");
        assertEquals("Tanvir Islam|01710000009|", text(list));

        // Tapping the row picks that contact and starts the amount step.
        list.getChildAt(0).performClick();
        Activity amount = Device.follow();
        Device.run(Duration.ofMillis(100));
        // The amount step's texts must include a Receiver label followed by the picked name and
        // local number.
        assertTrue(text(amount.getWindow().getDecorView()).contains("Receiver|Tanvir Islam|01710000009|"));
    }

    @Test
    public void refusedPermissionOrNoContactsShowsWhy() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        Activity step = chooseWallet(openTile(home, "Send Money"), 0);
        answerContacts(false);
        // With the permission refused, the step shows why instead of a list.
        assertEquals("Can not show contact list due to insufficient permission|", message(step));

        // With READ_CONTACTS already granted and the provider still empty, reopening the step
        // shows the no-contacts message instead.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // step is reassigned because a new recipient step was opened.
        step = chooseWallet(openTile(home, "Send Money"), 0);
        assertEquals("Can not show contact list because you have no contact|", message(step));
    }
}
