/*
 * Saves the map's current camera target and zoom as a named place when the save-location dialog's
 * positive button is pressed. It rejects an empty title, then queries the location table for the
 * same title and refuses a duplicate; otherwise it inserts a new row and closes the dialog.
 * Database access goes through the helper's shared cursor and database fields, which are closed
 * after each step.
 */
package com.cyletia.homefinder_direct.Ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.R;

import app.database.LocationDatabase;

public class SaveLocationClickListener implements View.OnClickListener {

    public final DialogShowListener dialogListener;
    public SaveLocationClickListener(DialogShowListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override public void onClick(View view) {
        // An empty title shows a toast and leaves the dialog open for correction.
        if (dialogListener.text.getText().toString().equals(""))
            dialogListener.menu.activity.showShortToast(
                    dialogListener.menu.activity.getString(R.string.toast_location_1));
        else {
            LocationDatabase dbHelper = dialogListener.menu.activity.dbHelper;
            String title = dialogListener.text.getText().toString();
            // Check whether a location with this title is already stored
            boolean exists = false;
            try {
                // Any non-zero row count means a place with exactly this title already exists.
                if ((dbHelper.cursor = (dbHelper.database = dbHelper.getReadableDatabase())
                        .query("location", new String[]{"title", "lat", "lng", "zoom"}, "title=?",
                                new String[]{title}, null, null, null, null)).getCount() != 0) {
                    exists = true;
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the write below opens its own writable handle.
                if (!dbHelper.cursor.isClosed()) dbHelper.cursor.close();
                SQLiteDatabase database = dbHelper.database;
                if (database != null && database.isOpen()) dbHelper.database.close();
            }
            if (exists)
                dialogListener.menu.activity.showShortToast(
                        dialogListener.menu.activity.getString(R.string.toast_location_2));
            else {
                String newTitle = dialogListener.text.getText().toString();
                // Position and zoom are taken from the camera at the moment of the click.
                LatLng position = dialogListener.menu.activity.map.getCameraPosition().target;
                double zoom = dialogListener.menu.activity.map.getCameraPosition().zoom;
                try {
                    dbHelper.database = dbHelper.getWritableDatabase();
                    // lat, lng and zoom are stored as doubles in the same columns that
                    // MenuClickListener reads back.
                    ContentValues values = new ContentValues();
                    values.put("title", newTitle);
                    values.put("lat", Double.valueOf(position.latitude));
                    values.put("lng", Double.valueOf(position.longitude));
                    values.put("zoom", Double.valueOf(zoom));
                    dbHelper.database.insert("location", null, values);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    SQLiteDatabase database = dbHelper.database;
                    if (database != null && database.isOpen()) dbHelper.database.close();
                }
                dialogListener.menu.activity.showShortToast(
                        dialogListener.menu.activity.getString(R.string.toast_location_3));
                // The dialog is dismissed only on this path, which is why DialogShowListener
                // installs this handler instead of the builder.
                dialogListener.menu.activity.dialog.dismiss();
            }
        }
    }
}
