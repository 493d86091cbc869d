/*
 * Observable, parcelable pair of name and number with an optional bitmap. Setters notify
 * data-binding observers, but the constructors do not. The parcel constructor reads fields in the
 * same order writeToParcel writes them.
 */
package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.seldelia.telecashcustomerapp.customview.ContactView;

public class Contact extends BaseObservable implements Parcelable {

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    public String name;
    public String number;
    public Bitmap profileImage;

    /**
     * profileImage stays null here.
     */
    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public Contact(String name, String number, Bitmap profileImage) {
        this.name = name;
        this.number = number;
        this.profileImage = profileImage;
    }

    public Contact(Parcel in) {
        name = in.readString();
        number = in.readString();
        // The read order must mirror writeToParcel: name, number, then image. Reordering either
        // side shifts every value. A null image written by writeParcelable reads back as null.
        profileImage = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    /**
     * Passes this contact to the listener. A null listener makes the click a no-op instead of
     * throwing.
     */
    public void onItemClick(ContactView.ContactSelectListener contactSelectListener) {
        if (contactSelectListener != null) {
            contactSelectListener.onContactSelected(this);
        }

    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(86);
    }

    public void setNumber(String number) {
        this.number = number;
        notifyPropertyChanged(7);
    }

    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
        notifyPropertyChanged(66);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeParcelable(profileImage, flags);
    }
}
