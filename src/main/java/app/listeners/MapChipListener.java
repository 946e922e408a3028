package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.widget.Toast;

import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;



/**
 * Switches the map list between apartments, auctions and favorites when the checked chip changes.
 */
public final class MapChipListener implements ChipGroup.OnCheckedChangeListener {
    public final MapListFragment fragment;

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        MapListFragment mapListFragment = this.fragment;
        switch (i) {
            case R.id.chip_1:

                mapListFragment.listType = 0;
                mapListFragment.sortChip.setText(mapListFragment.context.getString(R.string.txt_sort));
                com.google.android.gms.maps.GoogleMap googleMap = mapListFragment.googleMap;
                // Apartments load only at zoom 12 or closer. A farther map is zoomed to 13, and
                // loading waits for a later trigger.
                if (googleMap != null && googleMap.getCameraPosition().zoom < 12.0F) {
                    mapListFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapListFragment.googleMap.getCameraPosition().target, 13.0F));
                    Toast.makeText(mapListFragment.context, mapListFragment.context.getString(R.string.toast_zoom), Toast.LENGTH_LONG).show();
                } else {
                    mapListFragment.loadApts();
                }
                return;
            case R.id.chip_2:
                mapListFragment.listType = 1;
                mapListFragment.sortChip.setText(mapListFragment.context.getString(R.string.txt_sort));
                com.google.android.gms.maps.GoogleMap googleMap2 = mapListFragment.googleMap;
                // Auctions need zoom 9 or closer, and a farther map is zoomed to exactly 9.
                if (googleMap2 != null && googleMap2.getCameraPosition().zoom < 9.0F) {
                    mapListFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapListFragment.googleMap.getCameraPosition().target, 9.0F));
                    Toast.makeText(mapListFragment.context, mapListFragment.context.getString(R.string.toast_zoom), Toast.LENGTH_LONG).show();
                } else {
                    mapListFragment.loadAuctions();
                }
                return;
            case R.id.chip_3:
                mapListFragment.listType = 2;
                mapListFragment.sortChip.setText(mapListFragment.context.getString(R.string.txt_remove));
                mapListFragment.names = ((MainActivity) mapListFragment.context).dbHelper.getFavoriteCodes();
                // The loading flag prevents a second favorites request while one is still in
                // progress. Favorite codes are still read from the database first.
                if (mapListFragment.loading) {
                    return;
                }

                mapListFragment.loading = true;
                mapListFragment.favoriteItems.clear();
                mapListFragment.updateVisibility();
                // builds a quoted, comma separated list of the favorite codes
                mapListFragment.textValue = "";
                for (int j = 0; j < mapListFragment.names.size(); ++j) {
                    if (j == 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("'");
                        mapListFragment.textValue = sb2.append(mapListFragment.names.get(j)).append("'").toString();
                    } else {
                        mapListFragment.textValue = new StringBuilder().append(mapListFragment.textValue).append(",'").append(mapListFragment.names.get(j)).append("'").toString();
                    }
                }
                com.androidnetworking.common.ANRequest.PostRequestBuilder urlRequestBuilder;
                urlRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");
                urlRequestBuilder.addBodyParameter("code", mapListFragment.textValue);
                urlRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
                com.androidnetworking.common.ANRequest networkRequest;
                networkRequest = urlRequestBuilder.build();
                ListingsResponseHandler responseListener;
                responseListener = new ListingsResponseHandler(mapListFragment);
                networkRequest.getAsJSONArray(responseListener);
                return;
            default:
                return;
        }
    }

    public MapChipListener(MapListFragment mapListFragment) {
        this.fragment = mapListFragment;
    }
}
