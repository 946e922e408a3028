/*
 * Click handler that opens a fixed video link. It first tries the YouTube app package; if no
 * activity handles that intent, it opens the link in any app that can view it, such as a browser.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


public final class YouTubeClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View it) {
        Activity host = activity;
        String videoId = "https://www.youtube.com/watch?v=RYYrXM86PB8";
        String url = videoId;

        try {
            Uri appUri = Uri.parse(url);
            // setPackage limits the VIEW intent to the YouTube app. When that app is absent,
            // startActivity throws ActivityNotFoundException, which triggers the fallback.
            host.startActivity((new Intent("android.intent.action.VIEW")).setData(appUri).setPackage("com.google.android.youtube"));
        } catch (ActivityNotFoundException e) {
            // The fallback intent has no package, so Android picks any handler; if none exists,
            // this call throws as well.
            host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoId)));
            e.printStackTrace();
        }
    }

    public YouTubeClickListener(Activity activity) {
        this.activity = activity;
    }
}
