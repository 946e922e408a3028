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

        MainActivity this$0 = this.activity;
        // The status of the selected auction is sent to the server as "code".
        String code = this$0.selectedAuction.status;

        d.c.b.a_2.d_2 apiRequestBuilder = new d.c.b.a_2.d_2<>("http://203.0.113.10/fetch_li.php/");
        apiRequestBuilder.e.put("code",code);
        apiRequestBuilder.a = d.c.b.d_2.HIGH;

        d.c.b.a_2 request = new d.c.b.a_2<>(apiRequestBuilder);

        MainHouseCallback callback = new MainHouseCallback(this$0);
        // The request gets a value of 3 in h before it is handed to the queue.
        request.h = 3;
        request.s = callback;
        // Queues the request asynchronously; MainHouseCallback gets the result.
        d.c.g.b_2.b().a(request);
    }
}
