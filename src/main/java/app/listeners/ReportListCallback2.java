/*
 * Receives a parsed list of similar apartments for the report activity, stores it, drops its first
 * entry and asks the report fragment to show the rest.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportListCallback2 implements com.androidnetworking.interfaces.ParsedRequestListener {

    private final ReportActivity activity;

    public ReportListCallback2(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // On error only a log line is written, and showSimilarApartments is not called.
        Log.e("Tag", "Error: " + error.getLocalizedMessage());
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to List and then ArrayList, so a parsed result of any other type
        // fails with ClassCastException.
        List reportItems = (List) response;
        activity.similarApartments = (ArrayList) reportItems;
        // The first entry is dropped before display when the response has any.
        if (!activity.similarApartments.isEmpty()) {
            activity.similarApartments.remove(0);
        }
        activity.reportFragment.showSimilarApartments();
    }
}
