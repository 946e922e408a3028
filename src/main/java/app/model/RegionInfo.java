/*
 * Serializable holder for a region's province, district, dong and detail text.
 */
package app.model;

import java.io.Serializable;

public class RegionInfo implements Serializable {
    public String province;
    public String district;
    public String dong;
    public String detail;

    /**
     * The third and fifth arguments, s and s1, are not stored; dong comes from the fourth
     * argument.
     */
    public RegionInfo(String province, String district, String s, String dong, String s1, String detail) {
        this.province = province;
        this.district = district;
        this.dong = dong;
        this.detail = detail;
    }
}
