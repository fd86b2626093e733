/*
 * Serializable holder for a numeric errorCode, with named constants to compare it against.
 */
package me.talvatro.yunshu.api.body;

import java.io.Serializable;

/**
 * error body
 */

public class ErrorBody implements Serializable {

    public static final int ERROR_CODE_LOGIN_EXPIRED = 402;

    public static final int ERROR_CODE_SHOPPING_CART_EXPIRED = 406;

    public static final int ERROR_CODE_NETWORK_ERROR = 12;
    /**
     * Defaults to 0, which matches none of the constants.
     */
    public int errorCode;
}
