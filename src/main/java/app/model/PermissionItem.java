/*
 * Describes one permission to ask for, with a title, a permission name and a required flag, and
 * can be passed between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order: title, then name, then the flag as an int.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionItem implements Parcelable {
    public String permissionTitle;
    public String permissionName;
    public boolean isRequired;
    public static Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel parcel) {
            return new PermissionItem(parcel);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };

    public PermissionItem(String permissionTitle, String permissionName) {
        this.permissionTitle = permissionTitle;
        this.permissionName = permissionName;
        // The two-argument form marks the permission as optional.
        this.isRequired = false;
    }

    public PermissionItem(String permissionTitle, String permissionName, boolean isRequired) {
        this.permissionTitle = permissionTitle;
        this.permissionName = permissionName;
        this.isRequired = isRequired;
    }

    public PermissionItem(Parcel parcel){
        this.permissionTitle = parcel.readString();
        this.permissionName = parcel.readString();
        // Any int other than 1 reads back as false; writeToParcel only writes 1 or 0.
        this.isRequired = parcel.readInt() == 1;
    }

    @Override
    public String toString() {
        // Example: title Camera, name android.permission.CAMERA and required true give
        // permission_title=Camera,permission_name=android.permission.CAMERA,is_required=1.
        return String.format("permission_title=%s,permission_name=%s,is_required=%d",this.permissionTitle,this.permissionName,this.isRequired?1:0);
    }

    public String getPermissionTitle() {
        return this.permissionTitle;
    }

    public String getPermissionName() {
        return this.permissionName;
    }

    public boolean isRequired() {
        return this.isRequired;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.permissionTitle);
        parcel.writeString(this.permissionName);
        parcel.writeInt(this.isRequired?1:0);
    }
}
