/*
 * On a dialog button click, this listener posts the listing's status value as the code body
 * parameter and hands the JSON array reply to MapResponseCallback for the map activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing;

public final class FetchListDialogListener implements DialogInterface.OnClickListener {
    private final MapActivity activity;
    private final Listing listing;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button of the dialog triggers the same request, because the button index i is
        // ignored.
        String code = listing.status;
        // Post the listing code unless a request is already running
        if (!activity.isLoading) {
            activity.setLoadingVisible(true);
            // The flag is set before the request is sent and is not cleared here, so further
            // clicks do nothing until other code resets it.
            activity.isLoading = true;
            com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_li.php/");
            builder.addBodyParameter("code", code);
            builder.setPriority(com.androidnetworking.common.Priority.HIGH);
            com.androidnetworking.common.ANRequest request = builder.build();
            MapResponseCallback callback = new MapResponseCallback(activity);
            request.getAsJSONArray(callback);
        }
    }

    public FetchListDialogListener(MapActivity activity, Listing listing) {
        this.activity = activity;
        this.listing = listing;
    }
}
