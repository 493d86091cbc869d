/*
 * Plain holder for one dashboard entry: a label, the name of the activity class to open as a
 * string, extras for it and an int icon value. Unlike the observable models here, its setters
 * notify no one, so a bound view will not refresh when a field changes.
 */
package app.model;

import android.os.Bundle;

public class DashboardItem {
    public String displayName;
    public String activityClassName;
    public Bundle extraData;
    public int iconDrawable;

    public DashboardItem(String displayName, String activityClassName, Bundle extraData, int iconDrawable) {
        this.displayName = displayName;
        this.activityClassName = activityClassName;
        this.extraData = extraData;
        this.iconDrawable = iconDrawable;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }
}
