/*
 * Holds the fields of a bill payment and turns them into a map for sending. getTransactionData
 * serializes the object with Gson, reads the JSON back as a map and adds device details. Each
 * setter notifies observers of its property. setBillNo copies one value into bill_no and cardID
 * and sets the validity flag that isValid reports.
 */
package app.model;

import android.text.TextUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.mirilor.util.AppUtils;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BillPaymentRequest extends BaseTransaction {
    public String mobile;
    public String msg;
    public String billNo;
    @SerializedName("bill_no")
    public String bill_no;
    public String billerName;
    public String cardID;
    /**
     * Transient, so getTransactionData leaves it out of the map; it is only read through isValid.
     */
    public transient boolean isValid;

    @Override
    public HashMap<String, Object> getTransactionData() {
        // Only transient fields are skipped. Gson also drops null fields by default, so a field
        // that was never set is missing from the map rather than present as null.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.TRANSIENT)
                .create();
        String json = gson.toJson(this);
        HashMap<String,Object> resultMap = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Device entries are added last, so if a device key matches a request field, the device
        // value replaces the request's.
        resultMap.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return resultMap;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(106);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        notifyPropertyChanged(59);
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
        notifyPropertyChanged(43);
    }

    public String getCardID() {
        return cardID;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
        notifyPropertyChanged(65);
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
        notifyPropertyChanged(67);
    }

    public String getBillNo() {
        return billNo;
    }

    /**
     * Trace: setBillNo("123") sets billNo, bill_no and cardID to "123" and isValid to true, firing
     * four notifications; null or "" makes isValid false. Setting bill_no or cardID directly
     * afterwards changes neither billNo nor isValid.
     */
    public void setBillNo(String billNo) {
        this.billNo = billNo;
        notifyPropertyChanged(12);
        setBill_no(billNo);
        setCardID(billNo);
        setValid(!TextUtils.isEmpty(this.billNo));

    }
    public void setValid(boolean valid) {
        isValid = valid;
        notifyPropertyChanged(37);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }
}
