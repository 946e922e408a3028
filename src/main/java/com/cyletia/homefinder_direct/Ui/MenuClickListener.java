/*
 * Handles the three entries of the move menu opened from the first toolbar button: choosing a
 * region to fly to, listing saved places, and saving the current camera as a named place. Each
 * branch builds its own dialog and stores what other listeners need on the activity's public
 * fields: the region spinners and repository for updateCityList, and the shown dialog for the
 * cancel, save and popup handlers. Saved places are read straight from the location table through
 * the database helper's shared cursor and database fields, which are closed again before the list
 * dialog opens.
 */
package com.cyletia.homefinder_direct.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.R;

import app.database.LocationDatabase;
import app.location.LocationRepository;

import java.util.ArrayList;

public class MenuClickListener implements DialogInterface.OnClickListener {

    public final MapsActivity activity;

    public MenuClickListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the index of the tapped menu entry, and any index other than 0, 1 or 2 does
        // nothing.
        if (i == 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_move, null, false);

            // These are set on the activity before any spinner listener runs, because
            // updateCityList reads stateSpinner, citySpinner and regionData from there.
            activity.regionData = new LocationRepository(activity);
            activity.stateSpinner = view.findViewById(R.id.spinner_state);
            activity.citySpinner = view.findViewById(R.id.spinner_city);
            activity.stateAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.config_value_state, R.layout.spinner_item);

            activity.stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            activity.stateSpinner.setAdapter(activity.stateAdapter);
            // Each change of state rebuilds the city list through the activity.
            activity.stateSpinner.setOnItemSelectedListener(
                    new StateSelectedListener(MenuClickListener.this));

            // The move button flies to selectedPosition. Cancel needs no code, because buttons
            // added through the builder close the dialog themselves.
            builder.setTitle("지역 선택")
                    .setView(view)
                    .setPositiveButton("이동", new MoveConfirmListener(this))
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {}
                    }).create().show();
        }
        else if (i == 1){
            LocationDatabase dbHelper = activity.dbHelper;
            // The helper's list is reused: cleared if it exists, created otherwise, and then
            // refilled from the query.
            ArrayList<LocationDatabase.SavedLocation> loaded = dbHelper.locations;
            if (loaded == null) dbHelper.locations = new ArrayList<>();
            else loaded.clear();
            // Load every saved location except the stored last camera position
            try {
                dbHelper.cursor = (dbHelper.database = dbHelper.getReadableDatabase())
                        .query("location", new String[]{"title", "lat", "lng", "zoom"}, "title!=?",
                                new String[]{"LAST_POSITION"}, null, null, null, null);
                // Column indices are looked up by name for each row. Rows arrive in whatever order
                // the query returns, since no ordering is given.
                if (dbHelper.cursor.moveToFirst()) {
                    do {
                        Cursor cursor = dbHelper.cursor;
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        LatLng position = new LatLng(cursor.getDouble(cursor.getColumnIndex("lat")),
                                cursor.getDouble(cursor.getColumnIndex("lng")));
                        double zoom = cursor.getDouble(cursor.getColumnIndex("zoom"));
                        dbHelper.locations.add(
                                dbHelper.new SavedLocation(title, position, Double.valueOf(zoom)));
                    } while (dbHelper.cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor and database are closed even when reading fails, so later queries
                // open them afresh.
                if (!dbHelper.cursor.isClosed()) dbHelper.cursor.close();
                SQLiteDatabase database = dbHelper.database;
                if (database != null && database.isOpen()) dbHelper.database.close();
            }
            // An empty result shows a toast instead of an empty dialog.
            if (dbHelper.locations.size() > 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.custom_dialog_position, null);
                activity.positionRecyclerView = view.findViewById(R.id.rv_position);
                    DividerItemDecoration divider = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                activity.positionRecyclerView.addItemDecoration(divider);
                activity.positionRecyclerView.setLayoutManager(layoutManager);
                // PositionAdapter is an inner class of the activity, so it must be created through
                // an activity instance.
                activity.positionAdapter = activity.new PositionAdapter(
                        activity.dbHelper.getSavedLocations());
                activity.positionRecyclerView.setAdapter(activity.positionAdapter);
                // Stored on the activity so that PositionAdapter's popup can dismiss it after
                // moving the camera.
                activity.dialog = builder.setView(view).create();
                activity.dialog.show();
            }
            else activity.showShortToast(activity.getString(R.string.toast_not_available_location));
        }
        else if (i == 2){
            View view = activity.getLayoutInflater().inflate(R.layout.custom_dialog_location, null);

            EditText locationEditText = view.findViewById(R.id.et_location);
            EditText positionEditText = view.findViewById(R.id.et_position);
            EditText zoomEditText = view.findViewById(R.id.et_zoom);
            // The hints show the current camera target to six decimals and its zoom, which are the
            // values a save will store.
            positionEditText.setHint(String.format("%.6f",
                    activity.map.getCameraPosition().target.latitude) + ", " + String.format("%.6f", activity.map.getCameraPosition().target.longitude));
            zoomEditText.setHint(activity.map.getCameraPosition().zoom + "");

            // Both buttons get null listeners here, and DialogShowListener replaces them after
            // show so that a rejected save leaves the dialog open.
            activity.dialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .setPositiveButton(activity.getString(R.string.txt_dialog_location_5), null)
                    .setNegativeButton(activity.getString(R.string.txt_dialog_location_6), null)
                    .create();
            // Passes the title field along so the save handler can read the name the user typed.
            activity.dialog.setOnShowListener(new DialogShowListener(MenuClickListener.this, locationEditText));
            activity.dialog.show();
        }
    }

}
