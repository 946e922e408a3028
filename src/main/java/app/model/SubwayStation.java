package app.model;

import com.google.android.gms.maps.model.LatLng;

import d.h.e.b0.b_2;

import java.io.Serializable;

/**
 * A station on a line; the b_2 annotations give the serialized key of each field.
 */
public class SubwayStation implements Serializable {
    @b_2("line")
    public String line;

    @b_2("category")
    public String category;  // 노선 구분

    @b_2("start")
    public String startDate;

    @b_2("end")
    public String endDate;  // 구간 종료 날짜

    @b_2("open")
    public String openDate; // 노선 개통 날짜

    @b_2("station")
    public String stationName;

    @b_2("state")
    public String state;

    @b_2("city")
    public String city;

    @b_2("lat")
    public double latitude;

    @b_2("lng")
    public double longitude;

    /**
     * The id and code arguments are not stored.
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

    /**
     * A new LatLng is built on each call from the stored coordinates.
     */
    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }
}
