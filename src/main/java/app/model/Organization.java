/*
 * Plain parcelable description of an organization entry: name, int icon, type, and optional tag,
 * bill type and url. The constructors differ only in how many of these they fill, leaving the rest
 * null. The object has no setters or notifications. The parcel round trip writes and reads the six
 * fields in one fixed order, carrying the enum type as its name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldelia.telecashcustomerapp.enumm.OrganizationType;

public class Organization implements Parcelable {


    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
    public String organizationName;
    /**
     * An int passed in by the caller and stored unchanged; this class gives it no further meaning.
     */
    public int organizationIcon;
    public OrganizationType organizationType;
    public String organizationTag;
    public String billType;
    public String url;

    /**
     * organizationTag, billType and url stay null. Each wider constructor fills one more of these.
     */
    public Organization(int organizationIcon, String organizationName, OrganizationType organizationType) {
        this.organizationIcon = organizationIcon;
        this.organizationName = organizationName;
        this.organizationType = organizationType;
    }

    public Organization(int organizationIcon, String organizationName, OrganizationType organizationType, String organizationTag) {
        this.organizationIcon = organizationIcon;
        this.organizationName = organizationName;
        this.organizationType = organizationType;
        this.organizationTag = organizationTag;

    }

    public Organization(int organizationIcon, String organizationName, OrganizationType organizationType, String organizationTag, String billType) {
        this.organizationIcon = organizationIcon;
        this.organizationName = organizationName;
        this.organizationType = organizationType;
        this.organizationTag = organizationTag;
        this.billType = billType;
    }
    public Organization(int organizationIcon, String organizationName, OrganizationType organizationType, String organizationTag, String billType, String url) {
        this.organizationIcon = organizationIcon;
        this.organizationName = organizationName;
        this.organizationType = organizationType;
        this.organizationTag = organizationTag;
        this.billType = billType;
        this.url = url;
    }

    /**
     * The read order must match writeToParcel exactly: icon, name, type, tag, bill type, url.
     */
    public Organization(Parcel in) {
        organizationIcon = in.readInt();
        organizationName = in.readString();
        // valueOf rebuilds the enum from the name written by writeToParcel. A name with no
        // matching constant throws IllegalArgumentException.
        organizationType = OrganizationType.valueOf(in.readString());
        organizationTag = in.readString();
        billType = in.readString();
        url = in.readString();
    }

    public String getBillType() {
        return billType;
    }

    public int getOrganizationIcon() {
        return organizationIcon;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationTag() {
        return organizationTag;
    }

    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(organizationIcon);
        dest.writeString(organizationName);
        // Writes the enum as its name, so organizationType must be non-null here or this throws
        // NullPointerException.
        dest.writeString(organizationType.name());
        dest.writeString(organizationTag);
        dest.writeString(billType);
        dest.writeString(url);
    }
}
