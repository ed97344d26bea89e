/* Stand-in for the sigmob ad SDK (not served): ads load at once, show nothing real and call the listeners so each flow goes on. */
package com.sigmob.windad;

public class WindAdError {
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) { this.errorCode = errorCode; this.message = message; }

    @Override
    public String toString() { return errorCode + " " + message; }
}
