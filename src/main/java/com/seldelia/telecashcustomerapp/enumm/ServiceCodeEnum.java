/*
 * Two plain named constants with no fields or methods.
 */
package com.seldelia.telecashcustomerapp.enumm;

public enum ServiceCodeEnum {
    CORE_SERVICE,
    BILLING_SERVICE
}
