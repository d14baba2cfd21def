/*
 * Checked exception raised when a CBC key or IV is not 16 characters long.
 */
package com.jalvirex.airkan_sdk.exception;

/** A CBC key or iv that is not 16 characters long. */
public class CbcKeyLengthException extends Exception {
    public CbcKeyLengthException() {
        super("CBC key and iv must be 16 characters");
    }
}
