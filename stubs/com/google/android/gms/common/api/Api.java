/* Stand-in for Google Play services location, which needs the Play services app: it hands on to the device's android.location.LocationManager. */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
