/*
 * Logs a JSON object request's response or error under the tag "Tag", both at error level, and
 * does nothing else.
 */
package app.listeners;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.cyletia.homefinder_direct.Ui.ArchActivity;

import org.json.JSONObject;

public class ResponseLogListener implements JSONObjectRequestListener {

    /**
     * The activity argument is accepted but not kept.
     */
    public ResponseLogListener(ArchActivity activity) {
        // no-op
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("Tag", "Response: " + response);
    }

    @Override
    public void onError(ANError error) {
        Log.e("Tag", "Error: " + error);
    }
}
