/*
 * Adds the detail screen's selected listing to the local favorites table, or removes it. It asks
 * favoriteStore whether the listing is already stored, then deletes its row or inserts one,
 * switches the bottom bar icon to match and shows a toast. Each branch opens a writable database
 * into the store's shared database field and closes it in finally, so the connection is released
 * after an error as well.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.Toast;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.database.FavoriteHouseDatabase;
import app.model.Listing2;

public final class FavoriteToggleListener implements View.OnClickListener {

    public final DetailActivity activity;

    @Override
    public final void onClick(View view) {
        FavoriteHouseDatabase favoriteHouseStore2;
        Listing2 selected;
        // The icon and the toast follow this check, not the result of the write, so they change
        // even when an SQLiteException is caught.
        boolean containsBoolean = activity.favoriteStore.containsHouse(activity.selectedInfo);
        if (containsBoolean) {
            activity.bottomAppBar.setNavigationIcon(R.drawable.ic_favorite_border);
            favoriteHouseStore2 = activity.favoriteStore;
            selected = activity.selectedInfo;
            try {
                SQLiteDatabase database = favoriteHouseStore2.database = favoriteHouseStore2.getWritableDatabase();
                // With no selected listing the delete is skipped, but the icon and the toast still
                // change.
                if (selected != null) {
                    // Rows are matched on code as a string, so every row with that code is
                    // removed.
                    database.delete("favo_code", "code =? ", new String[]{"" + selected.code});
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                // This reads the field, not a local; if getWritableDatabase threw, the field still
                // holds whatever handle it held before, and that is what gets closed.
                SQLiteDatabase database = favoriteHouseStore2.database;
                if (database != null && database.isOpen()) {
                    favoriteHouseStore2.database.close();
                }
            }
            Toast.makeText(activity, activity.getString(R.string.toast_delete_favorite), Toast.LENGTH_SHORT).show();
        } else {
            activity.bottomAppBar.setNavigationIcon(R.drawable.ic_favorite);
            favoriteHouseStore2 = activity.favoriteStore;
            selected = activity.selectedInfo;
            try {
                favoriteHouseStore2.database = favoriteHouseStore2.getWritableDatabase();
                // The column names here must match the favo_code table that FavoriteHouseDatabase
                // defines.
                ContentValues values = new ContentValues();
                values.put("state", selected.state);
                values.put("city", selected.city);
                values.put("street", selected.street);
                values.put("address", selected.address);
                values.put("name", selected.name);
                values.put("code", selected.code);
                values.put("household", Integer.valueOf(selected.household));
                values.put("parking_lot", Integer.valueOf(selected.parkingLot));
                values.put("year", selected.year);
                values.put("image_path", selected.imagePath);
                values.put("latitude", Double.valueOf(selected.getLatLng().latitude));
                values.put("longitude", Double.valueOf(selected.getLatLng().longitude));
                favoriteHouseStore2.database.insert("favo_code", null, values);
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                SQLiteDatabase database = favoriteHouseStore2.database;
                if (database != null && database.isOpen()) {
                    favoriteHouseStore2.database.close();
                }
            }
            Toast.makeText(activity, activity.getString(R.string.toast_insert_favorite), Toast.LENGTH_SHORT).show();
        }
    }

    public FavoriteToggleListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
