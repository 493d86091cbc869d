/*
 * Five plain named constants with no fields or methods.
 */
package com.seldelia.telecashcustomerapp.enumm;

public enum MobileRechargeOperatorEnum {
    GP,
    BLINK,
    AIRTEL,
    ROBI,
    TELETALK;
}
