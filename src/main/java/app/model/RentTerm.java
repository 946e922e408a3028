/*
 * Holds one rental or sale record whose fields Gson maps from the JSON keys in the annotations,
 * and combines its amounts into one total.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RentTerm implements Serializable {
    @SerializedName("time")
    public String time;

    @SerializedName("category")
    public String category;

    @SerializedName("exclusive")
    public double exclusiveArea;

    @SerializedName("price")
    public int price;

    @SerializedName("payment")
    public int payment;

    @SerializedName("floor")
    public int floor;

    public RentTerm(String time, String code, String category, double exclusiveArea, int price, int payment, int floor, int year) {
        this.time = time;
        this.category = category;
        this.exclusiveArea = exclusiveArea;
        this.price = price;
        this.payment = payment;
        this.floor = floor;
    }

    public int calcTotalPrice() {
        // A nonzero payment is multiplied by 12 in int arithmetic, divided by 0.06, truncated to
        // int and added to price. For example, payment 50 and price 10000 give 600 / 0.06 = 10000,
        // so the total is 20000.
        if (payment != 0)
            return (int) (payment*12/0.06) + price;
        else
            return price;
    }
}
