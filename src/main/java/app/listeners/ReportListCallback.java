/*
 * Receives the parsed list of surrounding apartments for ReportActivity, drops each entry matching
 * the activity's own apartment and asks the report fragment to show the rest. On a response that
 * arrives while auctions is still null, it creates the auctions list and starts a GET for auction
 * data near the apartment's coordinates. ReportLoadCallback3 handles that response. Request errors
 * are ignored.
 */
package app.listeners;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

import app.model.Listing2;

import java.util.ArrayList;

public class ReportListCallback implements ParsedRequestListener {
    public final ReportActivity activity;

    public ReportListCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        // The response must be an ArrayList of Listing2; it is stored as is and then filtered in
        // place.
        activity.surroundingApartments = ((ArrayList<Listing2>) response);
        for (int i = 0; i < activity.surroundingApartments.size(); i++) {
            // A match needs both name and year equal; apartment must be set and its name and
            // year non-null.
            if (activity.apartment.name.equals(activity.surroundingApartments.get(i).name) && activity.apartment.year.equals(activity.surroundingApartments.get(i).year)) {
                activity.surroundingApartments.remove(i);
                // Stepping i back after remove rechecks the element that shifted into slot i, so
                // consecutive matches are all removed.
                i--;
            }
        }
        activity.reportFragment.showSurroundingApartments();

        // Once auctions is non-null, later responses skip this request.
        if (activity.auctions == null) {
            if (activity.auctions == null) {
                activity.auctions = new ArrayList<>();
            } else {
                activity.auctions.clear();
            }

            ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder<>("http://203.0.113.10/fetch_auct.php/");
            // Coordinates are sent in the default double-to-string form, for example "37.5665".
            String latStr = activity.apartment.getLatLng().latitude + "";
            builder.addQueryParameter("lat", latStr);
            String lngStr = activity.apartment.getLatLng().longitude + "";
            builder.addQueryParameter("lng", lngStr);
            builder.setPriority(Priority.HIGH);
            ANRequest request = builder.build();
            request.getAsJSONArray(new ReportLoadCallback3(activity));
        }
    }

    @Override
    public void onError(ANError error) {
    }
}
