/*
 * Receives a drawable loaded by Glide for one listing, stores it on the temp activity as
 * infoDrawable, and then opens that listing's marker info window.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.model.Listing;

public class MarkerImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final TempActivity activity;
    public final Listing summary;

    public MarkerImageTarget(TempActivity activity, Listing summary) {
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable markerImage = (Drawable) resource;
        activity.infoDrawable = markerImage;
        try {
            // The marker is found by the listing's position in temp2Fragment.auctionList, so
            // markers must keep the same order; any exception from the lookup or from
            // showInfoWindow is caught and printed.
            activity.markers.get(activity.temp2Fragment.auctionList.indexOf(summary)).showInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
