/*
 * Reads favourite listings stored in favo.sqlite and turns each twelve-column row back into a
 * Listing2. It also answers whether a given listing's code is already stored. Each method opens a
 * handle into the shared public fields and closes the cursor and database in finally. Errors are
 * printed and swallowed, so the result is false or a possibly partial list.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Listing2;

import java.util.ArrayList;

/**
 * Stores full favourite Listing2 rows; getAllHouses reads columns by position, so the column order
 * in onCreate must not change.
 */
public class FavoriteHouseDatabase extends SQLiteOpenHelper {
    /**
     * Shared by both methods and reassigned on every call.
     */
    public SQLiteDatabase database;
    public Cursor cursor;

    /**
     * Schema version 1 with an empty onUpgrade, so a changed column list would not reach an
     * existing file.
     */
    public FavoriteHouseDatabase(Context context) {
        super(context, "favo.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // household and parking_lot are read back with getInt, and latitude and longitude with
        // getDouble. code and year are TEXT, so they come back as strings.
        db.execSQL("CREATE TABLE favo_code (state TEXT, city TEXT, street TEXT, address TEXT, name TEXT, code TEXT, household INTEGER, parking_lot INTEGER, year TEXT, image_path TEXT, latitude DOUBLE, longitude DOUBLE )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Matches on code alone, so two listings with the same code count as the same house whatever
     * their other fields.
     */
    public boolean containsHouse(Listing2 house) {
        boolean contains = false;
        String QUERY_SAVED_HOUSE = "SELECT * FROM favo_code WHERE code =? ";

        try {
            this.database = getReadableDatabase();
            // Concatenating with an empty string means the bind argument is never null; a null
            // house.code looks up the literal text "null".
            this.cursor = this.database.rawQuery(QUERY_SAVED_HOUSE, new String[]{"" + house.code});
            contains = this.cursor.getCount() != 0;
        } catch (SQLiteException | IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The null check covers a fresh instance where the query never ran and no cursor has
            // been assigned yet.
            if (this.cursor != null && !this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }

        return contains;
    }

    /**
     * Rows come back in SQLite's scan order. If reading a row throws, the loop ends and the houses
     * built before it are returned.
     */
    public ArrayList<Listing2> getAllHouses() {
        ArrayList<Listing2> houses = new ArrayList<>();
        String QUERY_ALL_HOUSE = "SELECT * FROM favo_code";
        try {
            this.database = getReadableDatabase();

            this.cursor = this.database.rawQuery(QUERY_ALL_HOUSE, null);
            if (this.cursor.moveToFirst()) {
                do {
                    String state = this.cursor.getString(0);
                    String city = this.cursor.getString(1);
                    String street = this.cursor.getString(2);
                    String address = this.cursor.getString(3);
                    String name = this.cursor.getString(4);
                    String code = this.cursor.getString(5);
                    int household = this.cursor.getInt(6);
                    int parking_lot = this.cursor.getInt(7);
                    String year = this.cursor.getString(8);
                    String image_path = this.cursor.getString(9);
                    double latitude = this.cursor.getDouble(10);
                    double longitude = this.cursor.getDouble(11);
                    // Argument order must match the Listing2 constructor, which takes the same
                    // order as the table columns.
                    houses.add(new Listing2(state, city, street, address, name, code, household, parking_lot, year, image_path, latitude, longitude));
                }
                while (this.cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.cursor != null && !this.cursor.isClosed()) {
                this.cursor.close();
            }
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
        return houses;
    }
}
