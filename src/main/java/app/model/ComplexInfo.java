/*
 * Serializable value holder for a complex's room and bathroom counts, coordinates, image URLs and
 * display texts. One of two constructors fills it, and the two differ only in taking seven or
 * eight strings after the coordinates.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class ComplexInfo implements Serializable {
    public int rooms;
    public int bathrooms;
    public double lat;
    public double lng;
    public String mainImageUrl;
    public String extraImageUrl;
    public String title;
    public String subtitle;
    public String dateText;
    public String timeText;

    /**
     * This seven-string form leaves mainImageUrl and extraImageUrl null; id, c, s, s1 and s3 are
     * not stored.
     */
    public ComplexInfo(int id, int rooms, int bathrooms, int c, double lat, double lng, String title, String subtitle, String dateText, String s, String s1, String timeText, String s3) {
        this.rooms = rooms;
        this.bathrooms = bathrooms;
        this.lat = lat; this.lng = lng;
        this.title = title;
        this.subtitle = subtitle;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    public int getRooms(){ return rooms; }

    /**
     * Builds a new LatLng from the stored lat and lng on each call.
     */
    public LatLng getLatLng(){
        return new LatLng(lat, lng);
    }

    /**
     * This eight-string form stores both image URLs but leaves dateText null; id, c, s, s1 and s3
     * are again not stored.
     */
    public ComplexInfo(int id, int rooms, int bathrooms, int c, double lat, double lng, String mainImageUrl, String extraImageUrl, String title, String subtitle, String s, String s1, String timeText, String s3) {
        this.rooms = rooms;
        this.bathrooms = bathrooms;
        this.lat = lat; this.lng = lng;
        this.mainImageUrl = mainImageUrl;
        this.extraImageUrl = extraImageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.timeText = timeText;
    }
}
