/*
 * Keeps favourite code strings in a one-column SQLite table in code.sqlite, with methods to add,
 * check, remove and list them. Each method opens its own handle through the helper and stores it,
 * along with any cursor, in the shared public fields. Each closes what it opened in a finally
 * block, so no connection stays open between calls. Errors are printed and swallowed, so callers
 * get a default result instead of an exception.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores favourite codes as bare strings; the table has no key, so repeated addFavorite calls store
 * duplicates.
 */
public class FavoriteCodeDatabase extends SQLiteOpenHelper {
    /**
     * Reassigned by every method on each call, so it holds whichever handle was opened most
     * recently.
     */
    public SQLiteDatabase database;
    public Cursor cursor;

    public FavoriteCodeDatabase(Context context) {
        // Schema version 1; because onUpgrade is empty, raising this number would leave an
        // existing table as it is.
        super(context, "code.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single column with no key or uniqueness constraint; getFavoriteCodes reads it back by
        // column index 0.
        db.execSQL("CREATE TABLE favorite_code (code varchar(30) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts without looking for an equal code, so call canAddFavorite first to avoid storing a
     * second copy.
     */
    public void addFavorite(String msg) {
        try {
            this.database = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("code", msg);
            this.database.insert("favorite_code", null, contentValues);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

    /**
     * Returns the inverse of whether a matching row exists: one matching row makes contains true
     * and the result false. If the query throws, contains stays false and the method returns true.
     */
    public boolean canAddFavorite(String code) {
        boolean contains = false;
        String QUERY_SAVED_PLACE = "SELECT * FROM favorite_code WHERE code =? ";
        try {
            this.database = getReadableDatabase();
            this.cursor = this.database.rawQuery(QUERY_SAVED_PLACE, new String[]{code});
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
        return !contains;
    }

    /**
     * Deletes every row equal to code, so earlier duplicates are all removed in one call. A null
     * code still opens the database but deletes nothing.
     */
    public void remove(String code) {

        try {
            this.database = getWritableDatabase();
            if (code != null) {
                this.database.delete("favorite_code", "code =? ", new String[]{code});
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

    /**
     * Returns codes in the order SQLite yields them for a SELECT with no ORDER BY. On any
     * exception, the codes read so far are kept and returned.
     */
    public ArrayList<String> getFavoriteCodes() {
        ArrayList<String> codeList = new ArrayList<>();

        String QUERY_ALL_PLACE = "SELECT * FROM favorite_code";
        try {
            this.database = getReadableDatabase();
            this.cursor = this.database.rawQuery(QUERY_ALL_PLACE, null);

            // On an empty table, moveToFirst returns false, the do-while is skipped and an empty
            // list is returned.
            if (this.cursor.moveToFirst()) {
                do {
                    codeList
                            .add(this.cursor.getString(0));
                }

                while (this.cursor.moveToNext());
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
        return codeList;
    }


}
