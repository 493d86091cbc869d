/*
 * Two plain named constants with no fields or methods.
 */
package com.seldelia.telecashcustomerapp.enumm;

public enum ResponseStatusEnum {
    RESPONSE_SUCCESS,
    RESPONSE_ERROR
}
