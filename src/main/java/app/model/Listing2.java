/*
 * Holds one housing listing's address, size, price, parking and ratio figures, and formats them
 * for display. It is filled either by Gson through the SerializedName keys or by one of two
 * constructors. Prices are stored as integers that the text methods divide by 10000 before adding
 * the 억 unit, and areas are in square metres. The getters only read fields, so they need no call
 * order, but any field a constructor leaves unset reads as 0 or null.
 */
package app.model;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Listing2 implements Serializable {

    @SerializedName("name") public String name;
    @SerializedName("code") public String code;

    /**
     * ratio1 and ratio2 are fractions, which the text getters multiply by 100 to show as
     * percentages.
     */
    @SerializedName("ratio1") public double ratio1;
    @SerializedName("household") public int household;
    @SerializedName("ratio2") public double ratio2;
    @SerializedName("parkingLot") public int parkingLot;
    @SerializedName("count") public int count;
    @SerializedName("year") public String year;

    /**
     * minArea and maxArea bound the area range; equal values print as a single area.
     */
    @SerializedName("min_area") public double minArea;
    @SerializedName("max_area") public double maxArea;
    @SerializedName("min_price") public int minPrice;
    @SerializedName("max_price") public int maxPrice;
    @SerializedName("imagePath") public String imagePath;

    @SerializedName("state") public String state;
    @SerializedName("city") public String city;
    @SerializedName("street") public String street;
    @SerializedName("address") public String address;
    @SerializedName("lat") public double lat;
    @SerializedName("lng") public double lng;

    /**
     * This short form leaves ratio1, ratio2, count, the areas and the prices at zero. As a result,
     * getPriceText gives 0억원, getAreaText gives 0.0㎡, and both ratio texts give a dash.
     */
    public Listing2(String state, String city, String street, String address, String name, String code,
                    int household, int parkingLot, String year, String imagePath, double lat, double lng){

        this.state = state;
        this.city = city;
        this.street = street;
        this.address = address;
        this.name = name;
        this.code = code;
        this.household = household;
        this.parkingLot = parkingLot;
        this.year = year;
        this.imagePath = imagePath;
        this.lat = lat;
        this.lng = lng;
    }

    public int getHousehold() {
        return household;
    }

    public LatLng getLatLng(){
        return new LatLng(lat, lng);
    }


    /**
     * Equal bounds print unrounded once, for example 84.5㎡. Otherwise each bound keeps its
     * String.valueOf form unless it has more than two decimals; for example, 59.123 and 84.5 give
     * 59.12 ~ 84.5㎡. String.format uses the default locale, so a rounded bound may show a comma
     * where valueOf shows a dot.
     */
    @SuppressLint("DefaultLocale")
    public String getAreaText() {
        if (minArea == maxArea) {
            return minArea + "㎡";
        } else {
            String currentMin, currentMax;
            // Double.toString of any finite value contains a dot, so index 1 exists; the part
            // after the dot decides whether to round.
            if (String.valueOf(minArea).split("\\.")[1].length() > 2) {
                currentMin = String.format("%.2f", minArea);
            } else {
                currentMin = String.valueOf(minArea);
            }
            if (String.valueOf(maxArea).split("\\.")[1].length() > 2) {
                currentMax = String.format("%.2f", maxArea);
            } else {
                currentMax = String.valueOf(maxArea);
            }
            return currentMin + " ~ " + currentMax + "㎡";
        }
    }

    /**
     * Divides by 10000 for the 억 unit. Multiples of 10000 print whole, multiples of 1000 print
     * with one decimal, and anything else prints with two. For example, 30000 gives 3억원, 25000
     * gives 2.5억원 and 123456 gives 12.35억원.
     */
    @SuppressLint("DefaultLocale")
    public String getPriceText() {
        if (minPrice == maxPrice) {
            String price;
            // The coarsest test comes first, so trailing zeros such as 3.00 are not printed.
            if (minPrice % 10000 > 0) {
                if ((minPrice % 1000) > 0) {
                    price = String.format("%.2f", ((float) minPrice / 10000));
                } else {
                    price = String.format("%.1f", ((float) minPrice / 10000));
                }
            } else {
                price = minPrice/10000 + "";
            }
            return price + "억원";
        } else {
            // Each bound goes through the same three-way rule and the two are joined with " ~ ";
            // for example, 25000 and 30000 give 2.5 ~ 3억원.
            String value1, value2;
            if (minPrice % 10000 > 0) {
                if ((minPrice % 1000) > 0) {
                    value1 = String.format("%.2f", ((float) minPrice / 10000));
                } else {
                    value1 = String.format("%.1f", ((float) minPrice / 10000));
                }
            } else {
                value1 = minPrice / 10000 + "";
            }

            if (maxPrice % 10000 > 0) {
                if ((maxPrice % 1000) > 0) {
                    value2 = String.format("%.2f", ((float) maxPrice / 10000));
                } else {
                    value2 = String.format("%.1f", ((float) maxPrice / 10000));
                }
            } else {
                value2 = maxPrice / 10000 + "";
            }
            return value1 + " ~ " + value2 + "억원";
        }
    }

    /**
     * Uses the same number rules as getPriceText but ends with the shorter 억 and joins a range
     * with "~" and no spaces; for example, 25000 and 30000 give 2.5~3억.
     */
    @SuppressLint("DefaultLocale")
    public String getShortPriceText() {
        if (minPrice == maxPrice) {
            String price;
            if (minPrice % 10000 > 0) {
                if ((minPrice % 1000) > 0) {
                    price = String.format("%.2f", ((float) minPrice / 10000));
                } else {
                    price = String.format("%.1f", ((float) minPrice / 10000));
                }
            } else {
                price = minPrice/10000 + "";
            }
            return price + "억";
        } else {
            String value1, value2;

            if (minPrice % 10000 > 0) {
                if ((minPrice % 1000) > 0) {
                    value1 = String.format("%.2f", ((float) minPrice / 10000));
                } else {
                    value1 = String.format("%.1f", ((float) minPrice / 10000));
                }
            } else {
                value1 = minPrice / 10000 + "";
            }

            if (maxPrice % 10000 > 0) {
                if ((maxPrice % 1000) > 0) {
                    value2 = String.format("%.2f", ((float) maxPrice / 10000));
                } else {
                    value2 = String.format("%.1f", ((float) maxPrice / 10000));
                }
            } else {
                value2 = maxPrice / 10000 + "";
            }
            return value1 + "~" + value2 + "억";
        }
    }

    /**
     * Gives parking spaces per household to two decimals; for example, 150 spaces for 120
     * households gives 1.25. A zero in either count returns a dash, which also avoids dividing by
     * zero households.
     */
    @SuppressLint("DefaultLocale")
    public String getParkingRatioText() {
        if (household == 0 || parkingLot == 0) {
            return "-";
        } else {
            return String.format("%.2f", ((double) parkingLot / household));
        }
    }

    /**
     * Numeric form of the same ratio, for example 1.25 for 150 and 120; it returns 0.0 when either
     * count is zero instead of dividing.
     */
    public double getParkingRatio() {
        if (household == 0 || parkingLot == 0) {
            return 0.0;
        } else {
            return (double) parkingLot / household;
        }
    }

    /**
     * Shows ratio1 as a percentage with one decimal, for example 0.753 gives 75.3%. Exactly zero
     * returns a dash padded with five spaces on each side.
     */
    @SuppressLint("DefaultLocale")
    public String getRatio1Text() {
        if (ratio1 == 0) {
            return "     -     ";
        } else {
            return String.format("%.1f", ratio1 * 100) + "%";
        }
    }

    /**
     * Follows the same rule as getRatio1Text but reads ratio2; for example, 0.125 gives 12.5%.
     */
    @SuppressLint("DefaultLocale")
    public String getRatio2Text() {
        if (ratio2 == 0) {
            return "     -     ";
        } else {
            return String.format("%.1f", ratio2 * 100) + "%";
        }
    }

    public String getStreet() {
        return street;
    }

    public String getYear() {
        return year;
    }

    /**
     * ListingsResponseHandler builds each JSON row with this form. category, price and bat are
     * accepted but not stored, so the price texts depend only on minPrice and maxPrice.
     */
    public Listing2(String state, String city, String street, String address, String name, String code,
                    String category, int household, int parkingLot, double ratio1, double ratio2,
                    int count, int price, String year, double minArea, double maxArea, int minPrice,
                    int maxPrice, String imagePath, double lat, double lng, int bat){

        this.state = state;
        this.city = city;
        this.street = street;
        this.address = address;
        this.name = name;
        this.code = code;
        this.household = household;
        this.parkingLot = parkingLot;
        this.ratio1 = ratio1;
        this.ratio2 = ratio2;
        this.count = count;
        this.year = year;
        this.minArea = minArea;
        this.maxArea = maxArea;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.imagePath = imagePath;
        this.lat = lat;
        this.lng = lng;
    }
}
