/*
 * Carries a customer bill lookup: a customer code and mobile number, status, error and message
 * fields, and a content array of string maps. Each setter except setUrl raises a data-binding
 * change notice. The customer code and mobile number setters also recompute the transient validity
 * flag. getTransactionData turns the @Expose fields into a map, adds the first content entry flat,
 * then adds device info from AppUtils, so later sources win on shared keys.
 */
package app.model;

import android.text.TextUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;

import app.mirilor.util.AppUtils;

public class CustomerBillResponse extends BaseTransaction {
    @Expose
    public String billerName;
    @Expose
    public String customerCode;
    @Expose
    public String errorcode;
    @Expose
    public String errormsg;
    @Expose
    public boolean isMetered;
    @Expose
    public String message;
    @Expose
    public String mobileNo;
    @Expose
    public String requesttimestamp;
    @Expose
    public String statusCode;
    @Expose
    public String timestamp;
    public HashMap<String, String>[] content;


    /**
     * Transient and unannotated, so neither url nor isValid reaches the transaction map.
     */
    public transient String url;
    public transient boolean isValid;


    @Override
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
        notifyPropertyChanged(37);
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
        notifyPropertyChanged(67);
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
        notifyPropertyChanged(33);
        // Valid only when both values are non-empty. TextUtils.isEmpty treats null and the empty
        // string alike, so a customer code of "123" with a null mobile number gives false.
        setValid(!TextUtils.isEmpty(this.customerCode) && !TextUtils.isEmpty(this.mobileNo));
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
        notifyPropertyChanged(50);
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
        notifyPropertyChanged(35);
    }

    public boolean isMetered() {
        return isMetered;
    }

    public void setMetered(boolean metered) {
        isMetered = metered;
        notifyPropertyChanged(10);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(108);
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        notifyPropertyChanged(107);
        // Same check as setCustomerCode, so whichever of the two setters runs last decides the
        // flag from both current values.
        setValid(!TextUtils.isEmpty(this.customerCode) && !TextUtils.isEmpty(this.mobileNo));
    }

    public String getRequesttimestamp() {
        return requesttimestamp;
    }

    public void setRequesttimestamp(String requesttimestamp) {
        this.requesttimestamp = requesttimestamp;
        notifyPropertyChanged(98);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        notifyPropertyChanged(28);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        notifyPropertyChanged(51);
    }

    public HashMap<String, String>[] getContent() {
        return content;
    }

    public void setContent(HashMap<String, String>[] content) {
        this.content = content;
        notifyPropertyChanged(94);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public HashMap<String, Object> getTransactionData() {
        GsonBuilder gb = new GsonBuilder();
        // Both filters apply: a field must be non-transient and carry @Expose. This also admits
        // any @Expose fields inherited from BaseTransaction.
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        gb.excludeFieldsWithoutExposeAnnotation();
        Gson g = gb.create();
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();

        // The round trip through JSON yields a plain map. Gson leaves null fields out and reads
        // numbers back as Double.
        HashMap<String, Object> data = g.fromJson(g.toJson(this), type);
        // content is not exposed; its first entry is merged in flat
        data.putAll(new Gson().fromJson(new Gson().toJson(this.content[0]), type));
        // Added last, so device-info keys override both earlier sources.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return data;
    }
}
