/*
 * Holds a title, subtitle, type and memo as public fields, and is Serializable so instances can be
 * written with Java object serialization.
 */
package app.model;

import java.io.Serializable;

public class Bookmark implements Serializable {
    public String title;
    public String subtitle;
    public String type;
    public String memo;

    public Bookmark(String title, String subtitle, String type, String memo, long registered) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.memo = memo;
    }

}
