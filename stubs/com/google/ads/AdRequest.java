/*
 * Stand-in for the legacy ad SDK's AdRequest (com.google.ads): only its ErrorCode enum is used.
 */
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
