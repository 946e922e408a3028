/*
 * Holds one row of monthly trade statistics as public mutable fields, which the constructor fills
 * once and callers then read directly. Each band number pairs a count with an average price:
 * count1 goes with averagePrice1, and so on up to band 4.
 */
package app.model;

/**
 * One month of trades in one street: the trade category (매매 or 전세) and, for each of the four
 * area bands, the number of trades and their average price.
 */
public class CitySchoolRecord {
    public String period;
    public String state;
    public String city;
    public String region;
    public String category;
    public int count1, count2, count3, count4;
    public int averagePrice1, averagePrice2, averagePrice3, averagePrice4;

    /** The last value, the 24-month price, is not kept. */
    public CitySchoolRecord(String period, String state, String city, String region, String category,
                            int count1, int averagePrice1, int count2, int averagePrice2, int count3, int averagePrice3,
                            int count4, int averagePrice4, int price24) {
        // The parameters arrive interleaved, each count followed by its average, while the fields
        // are grouped by kind. Assignment goes by name, so only the argument order at each call
        // site decides which value lands where.
        this.period = period;
        this.state = state;
        this.city = city;
        this.region = region;
        this.category = category;
        this.count1 = count1;
        this.averagePrice1 = averagePrice1;
        this.count2 = count2;
        this.averagePrice2 = averagePrice2;
        this.count3 = count3;
        this.averagePrice3 = averagePrice3;
        this.count4 = count4;
        this.averagePrice4 = averagePrice4;
    }
}
