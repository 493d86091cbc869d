/*
 * Describes one service entry: an icon int, a title, an optional action-bar title and a type code
 * from the TYPE_ constants.
 */
package app.model;

public class ServiceType {

    /**
     * Codes run 0 through 14 with no gaps or repeats, so a switch on type can tell every one
     * apart. A new code needs an unused value such as 15.
     */
    public static final int TYPE_CASH_OUT = 0;
    public static final int TYPE_MOBILE_RECHARGE = 1;
    public static final int TYPE_SEND_MONEY = 2;
    public static final int TYPE_MAKE_PAYMENT = 3;
    public static final int TYPE_ADD_MONEY = 4;
    public static final int TYPE_CASH_OUT_ATM = 5;
    public static final int TYPE_BANKING_SERVICE = 6;
    public static final int TYPE_BILL_PAY = 7;
    public static final int TYPE_FUND_TRANSFER = 8;
    public static final int TYPE_HOTELS = 9;
    public static final int TYPE_E_COMMERCE = 10;
    public static final int TYPE_TICKETS = 11;
    public static final int TYPE_STATEMENT = 12;
    public static final int TYPE_PAYMENT_REQUEST = 13;
    public static final int TYPE_ALL = 14;

    public int icon;
    public String title;

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Has no setter. Only the four-argument constructor or direct field access sets it.
     */
    public String actionBarTitle;
    public int type;


    /**
     * Leaves actionBarTitle null, so getActionBarTitle returns null for entries built this way.
     */
    public ServiceType(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public ServiceType(int icon, String title,String actionBarTitle, int type) {
        this.icon = icon;
        this.title = title;
        this.actionBarTitle = actionBarTitle;
        this.type = type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
