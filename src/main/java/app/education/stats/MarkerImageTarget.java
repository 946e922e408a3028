/*
 * Glide target that stores a loaded image as the fragment's markerDrawable, then reopens the info
 * window of the marker at markerIndex so the window is redrawn with that image.
 */
package app.education.stats;

import android.graphics.drawable.Drawable;

public class MarkerImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final TourDetailFragment fragment;
    public final int markerIndex;

    public MarkerImageTarget(TourDetailFragment fragment, int markerIndex){
        this.fragment = fragment;
        this.markerIndex = markerIndex;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        fragment.markerDrawable = (Drawable)resource;
        try {
            // Any out-of-range markerIndex, negative or past the end, is caught and printed,
            // leaving only the drawable updated.
            fragment.markers.get(markerIndex).showInfoWindow();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
