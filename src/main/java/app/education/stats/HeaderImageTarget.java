/*
 * Glide target that stores a loaded image as the fragment's markerDrawable, then reopens the first
 * marker's info window so it is redrawn with that image.
 */
package app.education.stats;

import android.graphics.drawable.Drawable;

public class HeaderImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final TourDetailFragment fragment;

    public HeaderImageTarget(TourDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        fragment.markerDrawable = (Drawable)resource;
        try {
            // With an empty markers list the exception is caught and printed, and only the
            // drawable is updated.
            fragment.markers.get(0).showInfoWindow();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
