/*
 * Holds a utility bill query and its result: identifiers, period, customer details, amounts and
 * payment status, each with a change-notifying setter. Validity follows viewType. With 0, a bill
 * number is enough; with any positive value, month, year and consumer number must all be set.
 * getTransactionData serializes every non-transient field under its exact field name and appends
 * device info.
 */
package app.model;

import android.text.TextUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;

import app.mirilor.util.AppUtils;

public class UtilityBillModel extends BaseTransaction{

    public String billerName;
    /**
     * Capitalised field names are used as they stand, so the transaction map has keys such as
     * BillNo, VATAmount and TotalPaidAmount.
     */
    public String BillNo;

    public String Month;

    public String Year;

    public String ConsumerNo;

    public String AccountNo;

    public String MeterNo;

    public String SNDId;

    public String Name;

    public String Address;

    public String DueDate;

    public String VATAmount;

    public String LPC;

    public String TotalBillAmount;

    public String CollectionDate;

    public String PaymentStatus;

    public String VATPaidAmount;

    public String TotalPaidAmount;

    public String LPCPaidAmount;


    /**
     * Transient, so neither isValid nor viewType appears in the transaction map.
     */
    public transient boolean isValid;

    /**
     * Selects the validity rule. 0 checks BillNo only, and any positive value checks Month, Year
     * and ConsumerNo. A negative value makes both rules false, so the flag can never become true.
     */
    public transient int viewType;

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
        notifyPropertyChanged(67);
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;

        notifyPropertyChanged(12);
        // Validity is recomputed only by this setter and the three period setters, and each
        // applies its own rule. With viewType 0, setBillNo("X") sets true, but a later setMonth
        // sets false, because its rule needs viewType > 0.
        setValid(viewType == 0 && !TextUtils.isEmpty(BillNo));
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
        notifyPropertyChanged(84);

        // Example with viewType 1: month "05" with a year set but a null consumer number gives
        // false. Setting the consumer number then gives true.
        setValid(viewType > 0 && !(TextUtils.isEmpty(Month) || TextUtils.isEmpty(Year) || TextUtils.isEmpty(ConsumerNo)));
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
        notifyPropertyChanged(3);

        setValid(viewType > 0 && !(TextUtils.isEmpty(Month) || TextUtils.isEmpty(Year) || TextUtils.isEmpty(ConsumerNo)));
    }

    public String getConsumerNo() {
        return ConsumerNo;
    }

    public void setConsumerNo(String consumerNo) {
        ConsumerNo = consumerNo;
        notifyPropertyChanged(30);

        setValid(viewType > 0 && !(TextUtils.isEmpty(Month) || TextUtils.isEmpty(Year) || TextUtils.isEmpty(ConsumerNo)));
    }

    public String getAccountNo() {
        return AccountNo;
    }

    /**
     * No validity recompute here, so AccountNo counts toward neither rule.
     */
    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
        notifyPropertyChanged(97);

    }

    public String getMeterNo() {
        return MeterNo;
    }

    public void setMeterNo(String meterNo) {
        MeterNo = meterNo;
        notifyPropertyChanged(99);
    }

    public String getSNDId() {
        return SNDId;
    }

    public void setSNDId(String SNDId) {
        this.SNDId = SNDId;
        notifyPropertyChanged(11);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
        notifyPropertyChanged(86);

    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
        notifyPropertyChanged(53);
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
        notifyPropertyChanged(63);
    }

    public String getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(String VATAmount) {
        this.VATAmount = VATAmount;
        notifyPropertyChanged(62);
    }

    public String getLPC() {
        return LPC;
    }

    public void setLPC(String LPC) {
        this.LPC = LPC;
        notifyPropertyChanged(49);
    }

    public String getTotalBillAmount() {
        return TotalBillAmount;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        TotalBillAmount = totalBillAmount;
        notifyPropertyChanged(77);
    }

    public String getCollectionDate() {
        return CollectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        CollectionDate = collectionDate;
        notifyPropertyChanged(111);
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
        notifyPropertyChanged(101);
    }

    public String getVATPaidAmount() {
        return VATPaidAmount;
    }

    public void setVATPaidAmount(String VATPaidAmount) {
        this.VATPaidAmount = VATPaidAmount;
        notifyPropertyChanged(74);
    }

    public String getTotalPaidAmount() {
        return TotalPaidAmount;
    }

    public void setTotalPaidAmount(String totalPaidAmount) {
        TotalPaidAmount = totalPaidAmount;
        notifyPropertyChanged(76);
    }

    public String getLPCPaidAmount() {
        return LPCPaidAmount;
    }

    public void setLPCPaidAmount(String LPCPaidAmount) {
        this.LPCPaidAmount = LPCPaidAmount;
        notifyPropertyChanged(114);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
        notifyPropertyChanged(37);
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Changing viewType does not recompute validity. The flag keeps its last result until BillNo,
     * Month, Year or ConsumerNo is set again.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyPropertyChanged(22);

    }

    @Override
    public HashMap<String, Object> getTransactionData() {
        GsonBuilder gb = new GsonBuilder();
        // Only transient fields are excluded, so every bill field is sent, inherited ones
        // included, each under its Java field name. Null fields are omitted from the JSON and
        // therefore from the map.
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        Gson g = gb.create();
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();

        HashMap<String, Object> data = g.fromJson(g.toJson(this), type);
        // Device info comes last and overwrites any same-named bill key.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return data;
    }
}
