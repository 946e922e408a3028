package app.listeners;

import android.content.DialogInterface;

import app.model.Listing;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class FetchListClickListener2 implements DialogInterface.OnClickListener {
    public final TmpActivity activity;
    public final Listing item;

    public FetchListClickListener2(TmpActivity activity, Listing item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Shows the loading state before it sends the request, then posts the listing's code to the
     * fetch endpoint at high priority. TmpHouseCallback handles the reply for the same activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String code = item.status;
        activity.setLoadingVisible(true);
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_li.php/");
        requestBuilder.addBodyParameter("code", code);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = requestBuilder.build();
        TmpHouseCallback listener = new TmpHouseCallback(activity);
        request.getAsJSONArray(listener);
    }
}
