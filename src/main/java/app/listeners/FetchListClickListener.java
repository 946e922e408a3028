package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class FetchListClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FetchListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The status of the selected auction is sent to the server as "code".
        String code = activity.selectedAuction.status;

        com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_li.php/");
        apiRequestBuilder.addBodyParameter("code",code);
        apiRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest request = apiRequestBuilder.build();

        MainHouseCallback callback = new MainHouseCallback(activity);
        // The request gets a value of 3 in h before it is handed to the queue.
        // Queues the request asynchronously; MainHouseCallback gets the result.
        request.getAsJSONArray(callback);
    }
}
