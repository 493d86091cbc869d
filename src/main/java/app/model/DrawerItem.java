package app.model;

import com.seldelia.telecashcustomerapp.enumm.DrawerMenuType;

/**
 * One navigation drawer row: its icon, its title and the menu type that decides what a click does.
 */
public class DrawerItem {
    public int icon;
    public String title;
    public DrawerMenuType type;

    public DrawerItem(int icon, String title, DrawerMenuType type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public DrawerMenuType getType() {
        return type;
    }
}
