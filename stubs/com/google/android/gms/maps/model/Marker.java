/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps.model;

/** A marker on the stand-in map; showInfoWindow marks it as the one whose window shows. */
public final class Marker {
    private final Host host;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private float zIndex;

    /** What a marker needs from its map. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Only stored here, so a hidden marker can still be clicked and show its window, unlike on the
     * real map.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Always shows, even with no title, where the real marker opens no info window while its title
     * is null.
     */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}
