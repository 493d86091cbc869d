/*
 * Gson model holding the DESCO, Dhaka WASA and DPDC bill detail objects. Each field is @Expose, so
 * expose-filtered Gson reads and writes all three.
 */
package app.model;

import com.google.gson.annotations.Expose;

public class BillDetails {
    /**
     * Any bill kind missing from the JSON stays null here, so each getter can return null and
     * callers must check.
     */
    @Expose public DescoBill descoBillInfromationDetails;
    @Expose public DhakaWasaBillDetails dhakaWasaBillInfromationDetails;
    @Expose public DpdcBill dpdcBillInfromationDetails;

    public DescoBill getDescoBillInfromationDetails() {
        return descoBillInfromationDetails;
    }

    public DhakaWasaBillDetails getDhakaWasaBillInfromationDetails() {
        return dhakaWasaBillInfromationDetails;
    }

    public DpdcBill getDpdcBillInfromationDetails() {
        return dpdcBillInfromationDetails;
    }

    public void setDescoBillInfromationDetails(DescoBill descoBillInfromationDetails) {
        this.descoBillInfromationDetails = descoBillInfromationDetails;
    }

    public void setDhakaWasaBillInfromationDetails(DhakaWasaBillDetails dhakaWasaBillInfromationDetails) {
        this.dhakaWasaBillInfromationDetails = dhakaWasaBillInfromationDetails;
    }

    public void setDpdcBillInfromationDetails(DpdcBill dpdcBillInfromationDetails) {
        this.dpdcBillInfromationDetails = dpdcBillInfromationDetails;
    }
}
