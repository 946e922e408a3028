/*
 * On a dialog button click, shows the activity's loading indicator and posts the listing's status
 * field as the code body parameter, then hands the JSON array reply to a DetailResponseCallback
 * bound to the same activity. The dialog and the button index are ignored, so every button that
 * carries this listener starts the same request.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.Listing;

/**
 * Fetches the apartment's details from the API when the dialog button is clicked
 *
 */

public final class DetailFetchListener implements DialogInterface.OnClickListener {

    public final DetailActivity activity;
    public final Listing apartment;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The status field, not a field named code, supplies the code parameter.
        String code = apartment.status;

        activity.setLoadingVisible(true);

        com.androidnetworking.common.ANRequest.PostRequestBuilder networkBuilder =
                new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_li.php/");
        networkBuilder.addBodyParameter("code", code);

        networkBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest networkRequest = networkBuilder.build();
        DetailResponseCallback responseListener = new DetailResponseCallback(activity);
        // Returns immediately; the callback handles the reply and any failure later.
        networkRequest.getAsJSONArray(responseListener);
    }

    public DetailFetchListener(DetailActivity activity, Listing apartment) {
        this.activity = activity;
        this.apartment = apartment;
    }
}
