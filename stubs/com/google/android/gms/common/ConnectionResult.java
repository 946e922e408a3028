/* Stand-in for Google Play services location, which needs the Play services app: it hands on to the device's android.location.LocationManager. */
package com.google.android.gms.common;

/** Only named by the project's connection-failure callbacks; nothing here fails to connect. */
public final class ConnectionResult {
}
