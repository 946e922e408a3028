/*
 * Holds one subway station record (line, category, date strings, station name, region and
 * coordinates), with Gson mapping each field to the JSON key in its annotation. getLocation builds
 * a LatLng from the stored coordinates.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubwayStation implements Serializable {
    @SerializedName("line")
    public String line;

    @SerializedName("category")
    public String category;  // 노선 구분

    @SerializedName("start")
    public String startDate;

    @SerializedName("end")
    public String endDate;  // 구간 종료 날짜

    @SerializedName("open")
    public String openDate; // 노선 개통 날짜

    @SerializedName("station")
    public String stationName;

    @SerializedName("state")
    public String state;

    @SerializedName("city")
    public String city;

    @SerializedName("lat")
    public double latitude;

    @SerializedName("lng")
    public double longitude;

    /**
     * Several String arguments sit side by side, so swapping two of them still compiles; callers
     * must follow this order exactly.
     */
    public SubwayStation(int id, String line, String category, String startDate, String endDate, String openDate, String stationName, String state, String city, String code, double latitude, double longitude) {
        this.line = line;
        this.category = category;
        this.startDate = startDate;
        this.endDate = endDate;
        this.openDate = openDate;
        this.stationName = stationName;
        this.state = state;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng getLocation() {
        // Returns a new LatLng on every call, so the latitude and longitude fields stay the only
        // stored position.
        return new LatLng(latitude, longitude);
    }
}
