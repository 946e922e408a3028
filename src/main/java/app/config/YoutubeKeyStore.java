/*
 * Copies the youtube_key string resource into a static field shared by all callers each time an
 * instance is built.
 */
package app.config;

import android.content.Context;

import com.cyletia.homefinder_direct.R;

public class YoutubeKeyStore {
    public static String youtubeKey;

    public YoutubeKeyStore(Context context) {
        youtubeKey = context.getString(R.string.youtube_key);
    }

}
