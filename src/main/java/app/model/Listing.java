/*
 * Holds one property listing (address parts, complex details, areas, money amounts and a map
 * position) and turns these into display text. The constructor copies its arguments and builds a
 * LatLng from lat and lng. The area methods round to at most two decimals and add ㎡, the text
 * methods show money in 억, and the Unit methods divide money by 100 unless the device language is
 * Korean.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.io.Serializable;

public class Listing implements Serializable {
    public String state;
    public String city;
    public String district;
    public String street;
    public String address;
    public String complexName;
    public int buildYear;
    public String imagePath;
    public double exclusiveArea;
    public double supplyArea;

    /**
     * The text methods assume 10000 units of price or deposit make one 억.
     */
    public int price;
    public int deposit;
    public String heatingType;
    public String parkingInfo;
    public String tradeType;
    public String status;

    public String code;
    public LatLng location;

    public Listing(
            int id,
            String state,
            String code,
            String city,
            String extra,
            String district,
            String street,
            String address,
            String complexName,
            int buildYear,
            String imagePath,
            double exclusiveArea,
            double supplyArea,
            int price,
            int deposit,
            String heatingType,
            String parkingInfo,
            String tradeType,
            String status,
            double lat,
            double lng) {
        this.state = state;
        this.code = code;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
        this.complexName = complexName;
        this.buildYear = buildYear;
        this.imagePath = imagePath;
        this.exclusiveArea = exclusiveArea;
        this.supplyArea = supplyArea;

        this.price = price;
        this.deposit = deposit;
        this.parkingInfo = parkingInfo;
        this.heatingType = heatingType;
        this.status = status;
        this.tradeType = tradeType;

        location = new LatLng(lat, lng);
    }

    @SuppressLint("DefaultLocale")
    public String exclusiveAreaText() {
        String field = String.valueOf(exclusiveArea);

        // For a finite value the text of a double contains a point, so index 1 holds the fraction
        // digits, and only more than two are rounded: 84.9876 gives "84.99㎡" while 59.5 stays
        // "59.5㎡".
        if (field.split("\\.")[1].length() > 2) field = String.format("%.2f", exclusiveArea);
        else field = String.valueOf(exclusiveArea);

        return field + "㎡";
    }

    @SuppressLint("DefaultLocale")
    public String supplyAreaText() {
        String field = String.valueOf(supplyArea);

        if (field.split("\\.")[1].length() > 2) field = String.format("%.2f", supplyArea);
        else field = String.valueOf(supplyArea);

        return field + "㎡";
    }

    public String shortCode() {
        // Drops the first two characters, so code must be non-null and at least two characters
        // long.
        return code.substring(2);
    }

    public int getPriceUnit() {
        // The language comes from the device system configuration, not from an app-level locale.
        // For any other language the amount is divided by 100 with integer truncation, e.g. 12345
        // becomes 123.
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();

        if (language.equals("ko")) return price;
        else return price/100;
    }

    public int getDepositUnit() {
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String language = localeList.get(0).getLanguage();

        if (language.equals("ko")) return deposit;
        else return deposit/100;
    }

    @SuppressLint("DefaultLocale")
    public String getPriceText() {
        // The remainders pick the number of decimals: 123400 gives "12.34억", 125000 gives "12.5억",
        // and 120000 gives "12억". %.2f rounds, and with the default locale the decimal mark may be
        // a comma.
        if (price%10000 > 0) {
            if (price%1000 > 0)
                return String.format("%.2f", price / 10000f) + "억";
            else
                return String.format("%.1f", price / 10000f) + "억";
        } else {
            return price / 10000 + "억";
        }
    }

    @SuppressLint("DefaultLocale")
    public String getDepositText() {
        // Same rule as getPriceText applied to deposit: 5000 % 1000 is 0, so it gives "0.5억".
        if (deposit%10000 > 0) {
            if (deposit%1000 > 0)
                return String.format("%.2f", deposit / 10000f) + "억";
            else
                return String.format("%.1f", deposit / 10000f) + "억";
        } else {
            return deposit / 10000 + "억";
        }
    }
}
