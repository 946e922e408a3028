package app.listeners;

import com.cyletia.homefinder_direct.Ui.Temp4Fragment;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.util.StringUtils;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Bookmark;

/**
 * 유투브 채널 JSON 콜백
 */
public class ChannelVideosCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    public final Temp4Fragment fragment;
    public ChannelVideosCallback(Temp4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            fragment.response = response;
            // Parsing array of "items" in the JSON object
            fragment.items = fragment.response.getJSONArray("items");
            // Each item must have snippet, thumbnails.medium and statistics. A missing key throws
            // and ends the whole pass.
            for(int i = 0; i < fragment.items.length(); i += 1) {
                fragment.resultObj = fragment.items.getJSONObject(i);
                // Get JSON child objects for snippet
                fragment.videoIdObj = fragment.resultObj.getJSONObject("snippet");
                fragment.snippetObj = fragment.videoIdObj.getJSONObject("thumbnails");
                fragment.thumbnailsObj = fragment.snippetObj.getJSONObject("medium");
                // Get JSON child objects for statistics
                fragment.mediumObj = fragment.resultObj.getJSONObject("statistics");
                fragment.cachedItems.add(new Bookmark(fragment.videoIdObj.getString("title"), fragment.resultObj.getString("id"),
                        fragment.thumbnailsObj.getString("url"), "", fragment.mediumObj.getLong("subscriberCount")));
            }
            // Shuffles the list and press Button1
            Collections.shuffle(fragment.cachedItems);
            // An empty list has no channel to pick, so nothing more is done.
            if (fragment.cachedItems.isEmpty()) {
                return;
            }
            fragment.channelId = fragment.cachedItems.get(0).subtitle;
            ((TempActivity)fragment.context).mChannel1CIV.callOnClick();
        }
        catch(final JSONException ex) {
            ex.printStackTrace();
        }
    }
}
