/*
 * Keeps map camera states in location.sqlite. A row titled LAST_POSITION holds the last viewed
 * position and zoom; every other row is returned as a SavedLocation. Check hasLastPosition first,
 * then call updateLastPosition if a row exists or saveLastPosition if not, because save always
 * inserts and update needs an existing row. getLastPosition and getLastZoom read that row
 * separately, returning null or 0.0 when it is missing. Each method opens and closes its own
 * handle through the shared fields.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The public locations list is reused across getSavedLocations calls, so a list returned earlier
 * is cleared and refilled by the next call.
 */
public class LocationDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public Cursor cursor;
    public ArrayList<SavedLocation> locations;

    /**
     * Version 1 with an empty onUpgrade, so the schema of an existing file is never changed.
     */
    public LocationDatabase(Context context) {
        super(context, "location.sqlite", null, 1);
    }

    /**
     * 새 포지션 저장
     * @param latLng 위도경도
     * @param zoom 줌
     */
    public void saveLastPosition(LatLng latLng, double zoom) {
        // Always inserts, even when a LAST_POSITION row exists. A second insert leaves two such
        // rows, and readers then take values from whichever one the cursor visits last.
        try {
            this.database = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", "LAST_POSITION");
            contentValues.put("lat", latLng.latitude);
            contentValues.put("lng", latLng.longitude);
            contentValues.put("zoom", zoom);
            this.database.insert("location", null, contentValues);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }


    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // _id gives each row its own key, but title is not unique; the reserved title
        // LAST_POSITION marks the camera row.
        sqLiteDatabase.execSQL("CREATE TABLE location(_id INTEGER primary key autoincrement,title TEXT,lat double,lng double,zoom double )");
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int j) {
    }

    /**
     * 저장된 장소들
     * @return 저장된 장소들의 리스트
     */
    public ArrayList<SavedLocation> getSavedLocations() {
        // Reusing one list keeps a single instance but empties any list a caller still holds from
        // an earlier call.
        if (this.locations == null) {
            this.locations = new ArrayList<>();
        } else {
            this.locations.clear();
        }
        try {
            this.database = getReadableDatabase();
            // title!=? leaves out the LAST_POSITION row. Rows with a NULL title are dropped too,
            // because comparing NULL in SQL is never true.
            this.cursor = this.database.query("location", new String[]{"title", "lat", "lng", "zoom"}, "title!=?", new String[]{"LAST_POSITION"}, null, null, null, null);
            if (this.cursor.moveToFirst()) {
                do {
                    // Columns are found by name through getColumnIndex, so the projection order
                    // does not matter here. zoom is boxed to Double for the constructor.
                    this.locations.add(new SavedLocation(this.cursor.getString((this.cursor).getColumnIndex("title")), new LatLng(this.cursor.getDouble((this.cursor).getColumnIndex("lat")), this.cursor.getDouble((this.cursor).getColumnIndex("lng"))), this.cursor.getDouble((this.cursor).getColumnIndex("zoom"))));

                } while (this.cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }


        // Returns the shared field itself, not a copy.
        return this.locations;
    }


    /**
     * Counts LAST_POSITION rows. If the query throws, it returns false, which points a caller
     * toward inserting.
     */
    public boolean hasLastPosition() {
        boolean contains = false;
        try {
            this.database = getReadableDatabase();
            String table = "location";
            String[] columns = new String[]{"title", "lat", "lng", "zoom"};
            String selection = "title=?";
            String[] selectionArgs = new String[]{"LAST_POSITION"};
            this.cursor = this.database.query(table, columns, selection, selectionArgs, null, null, null, null);
            contains = this.cursor.getCount() != 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (!this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
        return contains;
    }

    /**
     * 이전 포지션 업데이트
     * @param latLng 위도경도
     * @param zoom 줌
     */
    public void updateLastPosition(LatLng latLng, double zoom) {
        // Rewrites every row titled LAST_POSITION. With no such row, update matches zero rows and
        // nothing is stored.
        try {
            this.database = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("lat", latLng.latitude);
            contentValues.put("lng", latLng.longitude);
            contentValues.put("zoom", zoom);
            this.database.update("location", contentValues, "title =?", new String[]{"LAST_POSITION"});
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }

    }

    /**
     * Returns null when no LAST_POSITION row exists or the query fails.
     */
    public LatLng getLastPosition() {
        LatLng latLng = null;
        try {
            this.database = getReadableDatabase();
            this.cursor = this.database.query("location", new String[]{"title", "lat", "lng", "zoom"}, "title=?", new String[]{"LAST_POSITION"}, null, null, null, null);
            if (this.cursor.moveToFirst()) {
                do {
                    // Overwritten on each matching row, so if several exist, the last one visited
                    // wins.
                    latLng = new LatLng(this.cursor.getDouble((this.cursor).getColumnIndex("lat")), this.cursor.getDouble((this.cursor).getColumnIndex("lng")));
                } while (this.cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
        return latLng;
    }

    /**
     * Returns 0.0 both when no row exists and when the stored zoom is 0, so this method alone
     * cannot tell the two apart.
     */
    public double getLastZoom() {
        double zoom = 0.0;
        try {
            this.database = getReadableDatabase();
            this.cursor = this.database.query("location", new String[]{"title", "lat", "lng", "zoom"}, "title=?", new String[]{"LAST_POSITION"}, null, null, null, null);
            if (this.cursor.moveToFirst()) {
                do {
                    zoom = this.cursor.getDouble((this.cursor).getColumnIndex("zoom"));
                } while (this.cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
        return zoom;
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its LocationDatabase.
     */
    public class SavedLocation {
        public String title;
        public LatLng position;
        public double zoom;

        public SavedLocation(String title, LatLng position, Double zoom) {
            this.title = title;
            this.position = position;
            // Unboxes the Double argument into the primitive field.
            this.zoom = zoom;
        }
    }
}
