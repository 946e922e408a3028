/*
 * Opens or creates a local SQLite file named rece.sqlite, creates a single rece_code table of
 * twelve columns when the file is first made, and reads every row into Listing2 objects.
 * loadRecords opens the database, walks a cursor over a SELECT *, and closes both in its finally
 * block, so no handle stays open between calls.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Listing2;

import java.util.ArrayList;

public class ReceDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Assigned in loadRecords and closed in its finally block, so after a call it refers to a
     * closed database until the next call reopens it.
     */
    public SQLiteDatabase database;
    public Cursor cursor;

    public ReceDatabaseHelper(Context context) {
        // Version 1 is passed here; because onUpgrade does nothing, raising this number would
        // leave the existing table unchanged.
        super(context, "rece.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // table 생성
        db.execSQL("CREATE TABLE rece_code (" +
                    "state TEXT, " +
                    "city TEXT, " +
                    "street TEXT, " +
                    "address TEXT, " +
                    "name TEXT, " +
                    "code TEXT, " +
                    "household INTEGER, " +
                    "parking_lot INTEGER, " +
                    "year TEXT, " +
                    "image_path TEXT, " +
                    "latitude DOUBLE, " +
                    "longitude DOUBLE " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing
    }

    public ArrayList<Listing2> loadRecords() {
        ArrayList<Listing2> list = new ArrayList<>();
        try {
            database = getReadableDatabase();
            cursor = database.rawQuery("SELECT * FROM rece_code", null);

            // moveToFirst returns false on an empty table, so the loop is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    String state = cursor.getString(0); // 0에 해당하는 컬럼 -> state 컬럼 가져오기
                    String city = cursor.getString(1);
                    String street = cursor.getString(2);
                    String address = cursor.getString(3);
                    String name = cursor.getString(4);
                    String code = cursor.getString(5);
                    int household = cursor.getInt(6);
                    int parking_lot = cursor.getInt(7);
                    String year = cursor.getString(8);
                    String image_path = cursor.getString(9);
                    double latitude = cursor.getDouble(10);
                    double longitude = cursor.getDouble(11);

                        list.add(new Listing2(state, city, street, address, name, code, household, parking_lot, year, image_path, latitude, longitude));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Any failure, including a missing table, is only printed; rows already added stay in
            // the returned list.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return list;
    }

}
