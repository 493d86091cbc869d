/*
 * Holds one bill's details as strings and turns them into a flat request map. getTransactionData
 * serializes the object with a default Gson, reads the JSON back as a string-keyed map, then
 * merges in device info collected by AppUtils. Validity depends only on bill_no: setBill_no marks
 * the object valid when the number is non-empty, and setValid notifies observers. The other
 * setters only store their value and send no change notification, so bound views refresh only for
 * bill_no and validity.
 */
package app.model;

import android.text.TextUtils;

import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ChapaiWasaBillDetails extends BaseTransaction {

    @SerializedName("bill_no")
    public String bill_no;
    @SerializedName("customer_id")
    public String customer_id;
    public String month;
    public String year;
    @SerializedName("issue_date")
    public String issue_date;
    @SerializedName("last_date")
    public String last_date;
    @SerializedName("current_month_bill")
    public String current_month_bill;
    @SerializedName("re_connection_fee")
    public String re_connection_fee;
    @SerializedName("new_connection_fee")
    public String new_connection_fee;
    public String fine;
    public String paid;
    public String due;
    public String total;
    public String misc;
    public String message;
    public String statuss;
    /**
     * Transient, so the default Gson in getTransactionData skips it and validity never reaches the
     * request map.
     */
    public transient boolean isValid;

    public String billerName;

    @Override
    public HashMap<String, Object> getTransactionData() {
        Gson gson = new Gson();
        // Serializing and then parsing into a map flattens every non-transient field, including
        // inherited ones, into keys. Null fields are left out because Gson omits nulls by default.
        // String fields stay strings, so amounts such as total arrive as text.
        HashMap<String, Object> data = gson.fromJson(gson.toJson(this), new TypeToken<HashMap<String, Object>>() {
        }.getType());

        // Device info is merged last, so any key it shares with a bill field replaces the bill's
        // value.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));

        return data;
    }

    @Override
    public Double getAmount() {
        // Parses the text total, so "450.50" becomes 450.5. A null total throws
        // NullPointerException and non-numeric text throws NumberFormatException.
        return Double.valueOf(total);
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getCurrent_month_bill() {
        return current_month_bill;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDue() {
        return due;
    }

    public String getFine() {
        return fine;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getLast_date() {
        return last_date;
    }

    public String getMessage() {
        return message;
    }

    public String getMisc() {
        return misc;
    }

    public String getMonth() {
        return month;
    }

    public String getNew_connection_fee() {
        return new_connection_fee;
    }

    public String getPaid() {
        return paid;
    }

    public String getRe_connection_fee() {
        return re_connection_fee;
    }

    public String getStatuss() {
        return statuss;
    }

    public String getTotal() {
        return total;
    }

    public String getYear() {
        return year;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
        notifyPropertyChanged(65);
        // Validity follows the stored number: null or "" gives false, and "A1" gives true. Other
        // fields play no part.
        setValid(!TextUtils.isEmpty(this.bill_no));
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setCurrent_month_bill(String current_month_bill) {
        this.current_month_bill = current_month_bill;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNew_connection_fee(String new_connection_fee) {
        this.new_connection_fee = new_connection_fee;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setRe_connection_fee(String re_connection_fee) {
        this.re_connection_fee = re_connection_fee;
    }

    public void setStatuss(String statuss) {
        this.statuss = statuss;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setValid(boolean valid) {
        isValid = valid;
        // Called by setBill_no after each change, so observers re-read isValid() whenever the bill
        // number is edited.
        notifyPropertyChanged(37);
    }

    public void setYear(String year) {
        this.year = year;
    }
}
