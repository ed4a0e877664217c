/*
 * Negative integer error codes: -1001 when there is no network, and the -2000 range for server and
 * auth errors.
 */
package cn.bravelin.engine;

public class ErrorCodes {
    public static final int ERROR_NO_NETWORK = -1001;

    public static final int ERROR_SERVER = -2001;
    public static final int ERROR_AUTH = -2002;
}
