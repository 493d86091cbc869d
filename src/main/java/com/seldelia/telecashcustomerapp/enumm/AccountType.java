/*
 * Four plain named constants with no fields or methods.
 */
package com.seldelia.telecashcustomerapp.enumm;

public enum AccountType {
    GENERAL_WALLET,
    SALARY_WALLET,
    MFI_WALLET,
    REMITTENCE_WALLET
}
