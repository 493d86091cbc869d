/*
 * Drives a step-by-step mobile top-up flow. It holds the entered number, the chosen account,
 * contact and operator, and the current and back step counters that change notices report. Moving
 * forward starts MobileRechargeActivity with the step raised by one and passes this model as a
 * Parcelable, so writeToParcel and the Parcel constructor carry the state between screens.
 * Submitting an amount stores it and asks a ConfirmDialogListener context to confirm.
 * getTransactionData then sends only the @Expose fields plus device info.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.MobileRechargeActivity;
import com.seldelia.telecashcustomerapp.enumm.MobileRechargeOperatorEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.mirilor.util.AppUtils;

public class MobileRechargeModel extends BaseTransaction implements Parcelable {

    /**
     * Its setter derives enableForwardButton from it; the exposed mobile field is set separately
     * through setMobile.
     */
    public String mobileNumber;
    public boolean enableForwardButton;

    public AccountInfo accountModel;

    /**
     * The next screen receives currentStep + 1, so the first forward move from 0 passes 1.
     */
    public int currentStep = 0;
    public int backStep = 0;

    public Contact contactModel;
    public Contact ownContactModel;

    public MobileRechargeOperatorEnum mobileOperator;
    public String topUpCompanyName;
    @Expose
    public String mobile;
    @Expose
    public String company;
    @Expose
    public String type;

    @Override
    public boolean isValid() {
        return false;
    }

    public void onSubmitAmount(String amount, Context context) {
        // Double.valueOf needs a parseable string: a non-numeric amount throws
        // NumberFormatException before any dialog. The dialog opens only when the context
        // implements ConfirmDialogListener; otherwise the amount is stored with nothing shown.
        setAmount(Double.valueOf(amount));
        if (context instanceof ConfirmDialogListener)
            ((ConfirmDialogListener) context).showConfirmDialog();
    }


    public String getMobile() {
        return mobile;
    }

    public String getTopUpCompanyName() {
        return topUpCompanyName;
    }

    public void setTopUpCompanyName(String topUpCompanyName) {
        this.topUpCompanyName = topUpCompanyName;
    }

    public Contact getOwnContactModel() {
        return ownContactModel;
    }

    public void setOwnContactModel(Contact ownContactModel) {
        this.ownContactModel = ownContactModel;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        notifyPropertyChanged(17);
    }

    public void setBackStep(int backStep) {
        this.backStep = backStep;
        notifyPropertyChanged(23);
    }

    public int getBackStep() {
        return backStep;
    }

    public Contact getContactModel() {
        return contactModel;
    }

    /**
     * Storing a contact immediately moves to the next step through onForwardToProceedClick, so the
     * context must be able to start an activity.
     */
    public void setContactModel(Contact contactModel, Context context) {
        this.contactModel = contactModel;
        notifyPropertyChanged(91);
        onForwardToProceedClick(context);
    }

    public void onSelectAccount(AccountInfo accountModel){
        this.accountModel = accountModel;
        // accountModel must be non-null because toString is called on it.
        Log.d("mobile_op_ac",accountModel.toString());
        notifyPropertyChanged(113);
    }

    public AccountInfo getAccountModel() {
        return accountModel;
    }

    public int getCurrentStep() {
        // Logs on every read.
        Log.d("TOP_UPCS",""+currentStep);
        return currentStep;
    }


    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        // Pattern.matches needs the whole string to match: an optional +88, then eleven or more
        // digits. Eleven digits pass, ten fail, +88 followed by eleven digits passes, and spaces
        // or dashes fail. A null number throws before the flag changes.
        setEnableForwardButton(Pattern.matches("^(\\+88)?[0-9]{11,}",this.mobileNumber));
        notifyPropertyChanged(4);
    }

    public boolean isEnableForwardButton() {
        return enableForwardButton;
    }

    public void setEnableForwardButton(boolean enableForwardButton) {
        this.enableForwardButton = enableForwardButton;
        notifyPropertyChanged(117);
    }

    public void onForwardToProceedClick(Context context) {
        Intent intent = new Intent(context, MobileRechargeActivity.class);
        // Example: currentStep 2 opens the next screen with current_step 3; this instance's own
        // step is not changed.
        intent.putExtra("current_step", this.currentStep + 1);
        // Passed as a Parcelable, so only the fields written in writeToParcel arrive.
        intent.putExtra("mobileRechargeModel",this);
        context.startActivity(intent);
    }

    public MobileRechargeOperatorEnum getMobileOperator() {
        return mobileOperator;
    }

    public void setMobileOperator(MobileRechargeOperatorEnum mobileOperator) {
        this.mobileOperator = mobileOperator;
        // Needs a non-null operator. The company name becomes the enum name in lower case, so a
        // constant named ABC gives abc.
        Log.d("mobile_op",mobileOperator.name());
        this.setTopUpCompanyName(mobileOperator.name().toLowerCase());
        notifyPropertyChanged(54);
    }

    public MobileRechargeModel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobileNumber);
        dest.writeByte(this.enableForwardButton ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentStep);
        dest.writeInt(this.backStep);
        dest.writeParcelable(this.accountModel, flags);
        dest.writeParcelable(this.contactModel, flags);
        dest.writeParcelable(this.ownContactModel, flags);
        // The operator travels as its enum name, or null when unset, and valueOf restores it on
        // the other side.
        dest.writeString(this.mobileOperator == null ? null : this.mobileOperator.name());
        dest.writeString(this.topUpCompanyName);
        dest.writeString(this.mobile);
        dest.writeString(this.company);
        dest.writeString(this.type);

    }

    public MobileRechargeModel(Parcel in) {
        this.mobileNumber = in.readString();
        // The boolean was written as one byte, 1 or 0.
        this.enableForwardButton = in.readByte() != 0;
        this.currentStep = in.readInt();
        this.backStep = in.readInt();
        this.accountModel = in.readParcelable(AccountInfo.class.getClassLoader());
        this.contactModel = in.readParcelable(Contact.class.getClassLoader());
        this.ownContactModel = in.readParcelable(Contact.class.getClassLoader());
        String tmpMobileOperator = in.readString();
        this.mobileOperator = tmpMobileOperator == null ? null : MobileRechargeOperatorEnum.valueOf(tmpMobileOperator);
        this.topUpCompanyName = in.readString();
        this.mobile = in.readString();
        this.company = in.readString();
        this.type = in.readString();
    }

    public static final Creator<MobileRechargeModel> CREATOR = new Creator<MobileRechargeModel>() {
        @Override
        public MobileRechargeModel createFromParcel(Parcel source) {
            return new MobileRechargeModel(source);
        }

        @Override
        public MobileRechargeModel[] newArray(int size) {
            return new MobileRechargeModel[size];
        }
    };



    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(5);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }


    @Override
    public HashMap<String, Object> getTransactionData() {
        GsonBuilder gb = new GsonBuilder();
        // In this class only mobile, company and type carry @Expose, so only they and any exposed
        // inherited fields are sent. Unset fields are left out of the JSON.
        gb.excludeFieldsWithoutExposeAnnotation();
        Gson g = gb.create();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();

        HashMap<String, Object> data = g.fromJson(g.toJson(this), type);
        // Device info is added last and wins on shared keys.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return data;
    }
}
