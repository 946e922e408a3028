/*
 * Shows a channel's videos from the YouTube Data API search endpoint in a RecyclerView, twenty per
 * page and newest first. loadVideos builds the request from channelId, the stored nextPageToken
 * and the static key. Its listener turns each returned item into a RegionInfo appended to videos,
 * then either notifies the existing adapter or builds a new one. loadVideos sets the fetching flag
 * and both reply paths clear it, which keeps the bottom-of-list scroll listener from starting a
 * second request. The host must be a MainActivity, because onAttach registers the fragment in that
 * activity's mapFragment field.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.YoutubeKeyStore;
import app.model.Bookmark;
import app.model.RegionInfo;
import app.ui.list.VideoListAdapter;
import app.util.StringUtils;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouTubeFragment extends androidx.fragment.app.Fragment {

    public String requestUrl;
    public ArrayList<RegionInfo> videos;
    public SwipyRefreshLayout swipeRefresh;

    public Context context;
    /**
     * When true at reply time, the listener builds a fresh adapter instead of notifying the old
     * one; both reply paths clear it.
     */
    public boolean refreshing;

    /**
     * Null or empty means the next load starts from the first page and replaces videos.
     */
    public String nextPageToken;
    public YoutubeKeyStore keyStore;
    public String channelId;
    public boolean fetching;

    /**
     * Scratch fields reused for each parsed item; after a reply they hold only the last item's
     * values.
     */
    public JSONObject response;
    public JSONArray items;
    public JSONObject idObject;
    public JSONObject item;
    public JSONObject snippet;
    public JSONObject thumbnails;
    public JSONObject medium;
    public RegionInfo currentVideo;
    public ArrayList<Bookmark> categories;
    public Bookmark category;

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so context is already set here.
        keyStore = new YoutubeKeyStore(context);
        categories = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host cast that follows throws ClassCastException unless the activity is a
        // MainActivity.
        this.context = context;
        ((MainActivity)context).mapFragment = this;

    }

    /**
     * The fetching flag stays set until the answer's finally block or the error handler clears
     * it. The scroll listener checks that flag, so only one page request runs at a time.
     */
    public void loadVideos() {

        fetching = true;
        // no page token yet: start a fresh list
        if (nextPageToken == null || nextPageToken.equals("")) {
            videos = new ArrayList<>();
        }
        // The two URLs differ only in the pageToken parameter, and both request at most 20 videos
        // ordered by date, with fields trimmed to what RegionInfo reads.
        if (nextPageToken != null && !nextPageToken.equals("")) {
            requestUrl = StringUtils.newBuilder("https://www.googleapis.com/youtube/v3/search?part=id,snippet&fields=nextPageToken,items(id(videoId),snippet(publishedAt,channelTitle,title,description,thumbnails(medium(url))))&channelId=").append(channelId).append("&pageToken=").append(nextPageToken).append("&type=video&order=date&maxResults=20&key=").append(YoutubeKeyStore.youtubeKey).toString();
        } else {
            requestUrl = StringUtils.newBuilder("https://www.googleapis.com/youtube/v3/search?part=id,snippet&fields=nextPageToken,items(id(videoId),snippet(publishedAt,channelTitle,title,description,thumbnails(medium(url))))&channelId=").append(channelId).append("&type=video&order=date&maxResults=20&key=").append(YoutubeKeyStore.youtubeKey).toString();
        }
        com.androidnetworking.common.ANRequest.GetRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.GetRequestBuilder<>(requestUrl);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest googleRequest = requestBuilder.build();

        com.androidnetworking.interfaces.JSONObjectRequestListener listener = new com.androidnetworking.interfaces.JSONObjectRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
                // resets what the answer's path resets, so that a channel tap or scroll loads again
                if (swipeRefresh != null && swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                refreshing = false;
                fetching = false;
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    YouTubeFragment.this.response = response;
                    items = response.getJSONArray("items");
                    // A missing token marks the last page; "end" keeps the token non-empty, so a
                    // later loadVideos call does not clear videos.
                    if (YouTubeFragment.this.response.has("nextPageToken")) {
                        nextPageToken = YouTubeFragment.this.response.getString("nextPageToken");
                    } else nextPageToken = "end";
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).has("id")) {
                            idObject = items.getJSONObject(i).getJSONObject("id");
                            item = items.getJSONObject(i);
                            snippet = item.getJSONObject("snippet");
                            thumbnails = snippet.getJSONObject("thumbnails");
                            medium = thumbnails.getJSONObject("medium");

                            currentVideo = new RegionInfo(
                                    snippet.getString("publishedAt"),
                                    idObject.getString("videoId"),
                                    snippet.getString("channelTitle"),
                                    snippet.getString("title"),
                                    snippet.getString("description"),
                                    medium.getString("url")
                            );

                            videos.add(currentVideo);

                        } else {
                            // Removing shifts the next element into slot i, so i steps back to
                            // read it. For [A, B, C] with B lacking an id, C moves to index 1, i
                            // becomes 0, and the loop's increment brings it back to 1 for C.
                            items.remove(i);
                            --i;
                        }


                    }

                    // A scroll-triggered page leaves refreshing false, so the existing adapter is
                    // notified. A first load with no adapter yet, or a reply while refreshing is
                    // true, gets a new adapter over videos.
                    if (!refreshing && adapter != null) adapter.notifyDataSetChanged();
                    else {
                        adapter = new VideoListAdapter(context, videos, category);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (Exception e) {
                    // Any exception, such as a missing snippet field, ends the loop early; videos
                    // parsed before it stay in the list, but the adapter update is skipped.
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the scroll listener can request again.
                    if (swipeRefresh != null && swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                    refreshing = false;
                    fetching = false;
                }
            }
        };
        // Returns at once, and videos fills in later when the reply arrives.
        googleRequest.getAsJSONObject(listener);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater myInflater = LayoutInflater.from(context);
        View rootView = myInflater.inflate(R.layout.fragment_main_4,container,false);
        swipeRefresh = (SwipyRefreshLayout) rootView.findViewById(R.id.swipyrefreshlayout);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_youtube);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // load the next page once the list is scrolled to the bottom
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once no content remains below. The check runs on
                // each scroll-state change, and the fetching guard drops repeats while a page
                // loads.
                if (!recyclerView.canScrollVertically(1) && !fetching) {
                    // Both reply paths hide this indicator again.
                    swipeRefresh.setRefreshing(true);
                    loadVideos();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
