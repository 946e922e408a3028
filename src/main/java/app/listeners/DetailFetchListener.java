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
        DetailActivity detailActivity = this.activity;
        Listing apartment = this.apartment;

        // The request's "code" parameter is sent from the apartment's status field.
        String code = apartment.status;

        // Progress starts before the request is sent; DetailResponseCallback gets the activity,
        // which lets the callback update this indicator.
        detailActivity.showProgress(true);

        com.androidnetworking.common.ANRequest.PostRequestBuilder networkBuilder =
                new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_li.php/");
        networkBuilder.e.put("code", code);

        networkBuilder.a = com.androidnetworking.common.Priority.HIGH;
        com.androidnetworking.common.ANRequest networkRequest = new com.androidnetworking.common.ANRequest<>(networkBuilder);
        DetailResponseCallback responseListener = new DetailResponseCallback(detailActivity);
        networkRequest.h = 3;
        networkRequest.s = responseListener;
        com.androidnetworking.internal.ANRequestQueue.b().a(networkRequest);
    }

    public DetailFetchListener(DetailActivity activity, Listing apartment) {
        this.activity = activity;
        this.apartment = apartment;
    }
}
