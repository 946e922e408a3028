/*
 * Shows Listing2 items as rows in a RecyclerView and mirrors them as markers on the host
 * TmpActivity's map. The selected row is kept in step with an open info window and a snackbar. The
 * host must be a TmpActivity: the fragment registers itself there, reads its spinner position and
 * writes its map, marker list and loading state. reloadApartList fills the list and markers, and
 * selectApart moves the selection, so both need onActivityCreated to have run.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.FavoriteHouseDatabase;
import app.database.ReceDatabaseHelper;
import app.model.Listing2;
import app.ui.list.ApartmentAdapter;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;


import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;

public class ApartListFragment  extends androidx.fragment.app.Fragment {

    public Context context;
    public RecyclerView recyclerView;
    public ApartmentAdapter adapter;

    public ArrayList<Listing2> apartList;
    public FavoriteHouseDatabase apartRepository;
    public ReceDatabaseHelper favoriteRepository;

    public Listing2 selectedApart;
    /**
     * Kept across reloads, so a reload reselects the same position when the new list is long
     * enough.
     */
    public int selectedIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than TmpActivity makes the cast below throw ClassCastException.
        this.context = context;
        ((TmpActivity) context).detailFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apartList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fragment_tmp_3, container, false);

        recyclerView = view.findViewById(R.id.rv_apart);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // reloadApartList reads both data sources, so it must not run before this.
        apartRepository = new FavoriteHouseDatabase(context);
        favoriteRepository = new ReceDatabaseHelper(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void reloadApartList() {
        // The old rows are emptied and the old adapter is notified before the list is replaced; an
        // IllegalStateException from the notify is only logged.
        apartList.clear();

        if (adapter != null) {
            try {
                adapter.notifyDataSetChanged();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Position 0 loads every house and 1 loads the saved records; any other value keeps the
        // list emptied above.
        switch (((TmpActivity) context).tabOneSpinnerPos) {
            case 0: {
                apartList = apartRepository.getAllHouses();
                break;
            }
            case 1: {
                apartList = favoriteRepository.loadRecords();
                break;
            }
        }
        Collections.reverse(apartList);

        adapter = new ApartmentAdapter(context, apartList);
        recyclerView.setAdapter(adapter);

        ((TmpActivity) context).googleMap.clear();
        ((TmpActivity) context).markerList.clear();

        // Markers are added in list order after both collections are cleared, so marker i always
        // belongs to list item i, which the selection code relies on.
        for (Listing2 i : apartList) {
            ArrayList<Marker> markers = ((TmpActivity) context).markerList;
            MarkerOptions options = new MarkerOptions();
            options.icon(((TmpActivity) context).markerIcon);
            options.title(i.name);
            options.snippet(i.address);
            options.position(i.getLatLng());
            Marker marker = ((TmpActivity) context).googleMap.addMarker(options);
            markers.add(marker);
        }

        // A shorter list (a favourite taken out) starts again at its first row.
        if (selectedIndex >= apartList.size()) selectedIndex = 0;
        // At zoom 12 the camera jumps to the item at zoom 15; at zoom 17 it only pans and keeps
        // 17.
        if (apartList.size() > 0) {
            selectedApart = apartList.get(selectedIndex);
            ((TmpActivity) context).markerList.get(selectedIndex).showInfoWindow();

            if (((TmpActivity) context).googleMap.getCameraPosition().zoom < 15f) {
                ((TmpActivity) context).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedApart.getLatLng(), 15f));
            } else {
                ((TmpActivity) context).googleMap.moveCamera(CameraUpdateFactory.newLatLng(selectedApart.getLatLng()));
            }

            ((TmpActivity) context).showListSnackbar(selectedApart);
        } else {
            ((TmpActivity) context).showMessageSnackbar(getString(R.string.sb_none_item));
            selectedApart = null;
        }
        // Runs in both branches; on an empty list its get throws, so it logs and returns and
        // selectedApart stays null.
        selectApart(selectedIndex);

        ((TmpActivity) context).setLoadingVisible(false);
    }

    /**
     * An index outside the list changes neither selection field, because the get throws before
     * either is assigned. The marker is found through indexOf, which gives index unless an earlier
     * element equals the item. The camera then animates a pan at the current zoom.
     */
    public void selectApart(int index) {
        try {
            selectedApart = apartList.get(index);
            selectedIndex = index;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }

        ((TmpActivity) context).markerList.get(apartList.indexOf(selectedApart)).showInfoWindow();
        ((TmpActivity) context).googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedApart.getLatLng()));
        ((TmpActivity) context).showListSnackbar(selectedApart);
    }
}
