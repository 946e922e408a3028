/* Stand-in for Google Play services location, which needs the Play services app: it hands on to the device's android.location.LocationManager. */
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
