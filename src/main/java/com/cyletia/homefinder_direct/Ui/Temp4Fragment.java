/*
 * Shows a paged list of one YouTube channel's newest videos, fetched from the YouTube Data API
 * search endpoint. On attach the fragment registers itself on the hosting TempActivity, and
 * onCreateView binds the refresh layout and the list and adds a scroll listener that asks for
 * another page once the list reaches its bottom. loadVideos builds the request from channelId and
 * pageToken. Its listener turns the answer into RegionInfo entries appended to videos, then either
 * refreshes the current adapter or installs a VideoListAdapter for the matching Bookmark in
 * cachedItems. channelId and cachedItems must be set before loadVideos runs, and pageToken must be
 * null or empty to start a channel from its first page.
 */
package com.cyletia.homefinder_direct.Ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyletia.homefinder_direct.R;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import app.model.Bookmark;
import app.ui.list.VideoListAdapter;
import app.model.RegionInfo;
import app.config.YoutubeKeyStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Temp4Fragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so both can use it for the key
     * store, inflation and the adapter.
     */
    public Context context;
    public Unbinder unbinder;

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.swipyrefreshlayout) public SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_youtube) public RecyclerView mYoutubeRV;

    public YoutubeKeyStore apiHelper;

    public JSONObject response, resultObj, videoIdObj, snippetObj, thumbnailsObj, mediumObj;
    public JSONArray items;
    public RegionInfo currentVideo;
    /**
     * Keeps the same instance across pages of one channel so the adapter identity check in
     * onResponse recognises it; a first-page request replaces it.
     */
    public ArrayList<RegionInfo> videos;
    public ArrayList<Bookmark> cachedItems;

    /**
     * True from the start of loadVideos until the answer or the error is handled; the scroll
     * listener checks it before loading.
     */
    public boolean loading;
    /**
     * A null or empty pageToken means the next request is a first page; otherwise it holds the
     * last answer's nextPageToken, or "end" when the answer had none.
     */
    public String requestUrl, channelId, pageToken;

    public Temp4Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as context and hands this fragment to it; the cast below throws
        // ClassCastException unless the host is a TempActivity.
        this.context = context;
        ((TempActivity)context).temp4Fragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiHelper = new YoutubeKeyStore(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // root itself.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_temp_4, container, false);
        unbinder = ButterKnife.bind(this, root);

        mYoutubeRV.setLayoutManager(new LinearLayoutManager(context));

        mYoutubeRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, which
                // also holds when the loaded items fit on screen.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading) {
                        mRefreshLayout.setRefreshing(true);
                        loadVideos();
                    }
                }
            }
        });

        return root;
    }

    public void loadVideos() {

        // Set before the request is queued so the scroll listener cannot queue a second page while
        // this one is in flight; the answer's finally block or the error handler clears it.
        loading = true;

        // Only a first-page request starts a new list; later pages append to the current one.
        if (pageToken == null || pageToken.equals("")) {
            videos = new ArrayList<>();
        }

        if (pageToken == null || pageToken.equals("")) {
            // The fields parameter trims the answer to nextPageToken and the item fields parsed
            // below; order=date gives newest first, 20 per page.
            requestUrl = "https://www.googleapis.com/youtube/v3/search?part="+
                    "id,snippet&fields="+
                    "nextPageToken,"+
                    "items(id(videoId),snippet(publishedAt,channelTitle,title,description,thumbnails(medium(url))))"+
                    "&channelId="+channelId+
                    "&type=video&order=date&maxResults=20"+
                    "&key=" + YoutubeKeyStore.youtubeKey;
        } else {
            requestUrl = "https://www.googleapis.com/youtube/v3/search?part="+
                    "id,snippet&fields="+
                    "nextPageToken,"+
                    "items(id(videoId),snippet(publishedAt,channelTitle,title,description,thumbnails(medium(url))))"+
                    "&channelId="+channelId+
                    "&pageToken="+pageToken+
                    "&type=video&order=date&maxResults=20"+
                    "&key=" + YoutubeKeyStore.youtubeKey;
        }

        com.androidnetworking.common.ANRequest.GetRequestBuilder builder = new com.androidnetworking.common.ANRequest.GetRequestBuilder<>(requestUrl);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        com.androidnetworking.interfaces.JSONObjectRequestListener listener = new com.androidnetworking.interfaces.JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject myResponse) {
                try {
                    response = myResponse;
                    // A missing items array throws here and is caught below, leaving videos and
                    // pageToken as they were.
                    items = response.getJSONArray("items");

                    if (response.has("nextPageToken")) {
                        pageToken = response.getString("nextPageToken");
                    }
                    else {
                        // "end" is non-empty, so a later loadVideos keeps the list instead of
                        // starting over and sends "end" as the page token.
                        pageToken = "end";
                    }

                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).has("id")) {
                            resultObj = items.getJSONObject(i);
                            videoIdObj = resultObj.getJSONObject("id");
                            snippetObj = resultObj.getJSONObject("snippet");
                            thumbnailsObj = snippetObj.getJSONObject("thumbnails");
                            mediumObj = thumbnailsObj.getJSONObject("medium");

                            // Any missing field throws a JSONException that ends the loop; items
                            // added before it stay in videos.
                            currentVideo = new RegionInfo(
                                    snippetObj.getString("publishedAt"),
                                    videoIdObj.getString("videoId"),
                                    snippetObj.getString("channelTitle"),
                                    snippetObj.getString("title"),
                                    snippetObj.getString("description"),
                                    mediumObj.getString("url")
                            );

                            videos.add(currentVideo);

                        } else {
                            // Removing shifts the following items down one place, so i is
                            // decremented to check the item now at this index; with three items
                            // and the second lacking id, the third moves to index 1 and is read
                            // next.
                            items.remove(i);
                            i--;
                        }
                    }

                    // The list shows the chosen channel above its videos; a further page is added
                    // to the list already shown.
                    if (mYoutubeRV.getAdapter() != null && ((VideoListAdapter) mYoutubeRV.getAdapter()).videos == videos) {
                        mYoutubeRV.getAdapter().notifyDataSetChanged();
                    } else {
                        // Creates an adapter for each Bookmark whose subtitle equals channelId, so
                        // the last match wins; with no match no new adapter is set.
                        for (Bookmark channel : cachedItems) {
                            if (channel.subtitle.equals(channelId)) {
                                mYoutubeRV.setAdapter(new VideoListAdapter(context, videos, channel));
                            }
                        }
                    }
                } catch (final Exception e) {
                    e.printStackTrace();

                } finally {
                    // The null check covers an answer that arrives after unbind has cleared the
                    // views.
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError anError) {
                // Resets loading and the refresh spinner as the answer's path does, so that a
                // channel button or the next scroll can request again.
                Log.e("Tag", "Error: " + anError.getMessage());
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loading = false;
            }
        };

        // attach the listener and hand the request to the shared queue
        request.getAsJSONObject(listener);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
