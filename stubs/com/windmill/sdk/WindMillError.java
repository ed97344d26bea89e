/* Stand-in for the windmill ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.windmill.sdk;

public class WindMillError {
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) { this.errorCode = errorCode; this.message = message; }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return errorCode + " " + message; }
}
