/*
 * Switches the map list screen between three list types when a chip is chosen: apartments,
 * auctions and favorites. listType and the sort chip label are set first on every chip. The first
 * two chips need a minimum map zoom before they load; below it the camera zooms in around its
 * current center and a toast appears, and nothing loads on that tap. The favorites chip reads the
 * saved codes through the activity's database helper and posts them to the server.
 * ListingsResponseHandler handles the JSON reply.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.widget.Toast;

import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;



public final class MapChipListener implements ChipGroup.OnCheckedChangeListener {
    public final MapListFragment fragment;

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        switch (i) {
            case R.id.chip_1:

                fragment.listType = 0;
                fragment.sortChip.setText(fragment.context.getString(R.string.txt_sort));
                com.google.android.gms.maps.GoogleMap googleMap = fragment.googleMap;
                // A null map skips the zoom check and loads at once. E.g. at zoom 11 the camera
                // animates to 13 and loadApts is not called.
                if (googleMap != null && googleMap.getCameraPosition().zoom < 12.0F) {
                    fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.googleMap.getCameraPosition().target, 13.0F));
                    Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_zoom), Toast.LENGTH_LONG).show();
                } else {
                    fragment.loadApts();
                }
                return;
            case R.id.chip_2:
                fragment.listType = 1;
                fragment.sortChip.setText(fragment.context.getString(R.string.txt_sort));
                com.google.android.gms.maps.GoogleMap googleMap2 = fragment.googleMap;
                // Auctions allow a wider view: the threshold and the target are both 9, so zoom 8
                // animates to 9 and does not load.
                if (googleMap2 != null && googleMap2.getCameraPosition().zoom < 9.0F) {
                    fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.googleMap.getCameraPosition().target, 9.0F));
                    Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_zoom), Toast.LENGTH_LONG).show();
                } else {
                    fragment.loadAuctions();
                }
                return;
            case R.id.chip_3:
                fragment.listType = 2;
                fragment.sortChip.setText(fragment.context.getString(R.string.txt_remove));
                // favCodes is refreshed even when a load is already pending and the method returns
                // just below.
                fragment.favCodes = ((MainActivity) fragment.context).dbHelper.getFavoriteCodes();
                // The loading flag blocks a second favorites request while one is pending; it is
                // set true here and is not cleared in this method.
                if (fragment.loading) {
                    return;
                }

                fragment.loading = true;
                // favoriteItems is emptied before updateVisibility runs, so the previous favorites
                // are dropped as soon as the new request starts.
                fragment.favoriteItems.clear();
                fragment.updateVisibility();
                // builds a quoted, comma separated list of the favorite codes
                fragment.quotedFavCodes = "";
                // E.g. the codes A1 and B2 give 'A1','B2'; with no codes the string stays empty
                // and is still sent.
                for (int j = 0; j < fragment.favCodes.size(); ++j) {
                    if (j == 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("'");
                        fragment.quotedFavCodes = sb2.append(fragment.favCodes.get(j)).append("'").toString();
                    } else {
                        fragment.quotedFavCodes = new StringBuilder().append(fragment.quotedFavCodes).append(",'").append(fragment.favCodes.get(j)).append("'").toString();
                    }
                }
                com.androidnetworking.common.ANRequest.PostRequestBuilder urlRequestBuilder;
                urlRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");
                urlRequestBuilder.addBodyParameter("code", fragment.quotedFavCodes);
                urlRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
                com.androidnetworking.common.ANRequest networkRequest;
                networkRequest = urlRequestBuilder.build();
                ListingsResponseHandler responseListener;
                responseListener = new ListingsResponseHandler(fragment);
                // The request runs asynchronously; the handler gets the fragment, and this method
                // returns before the reply arrives.
                networkRequest.getAsJSONArray(responseListener);
                return;
            // Any other checked id, including -1 when no chip is checked, changes nothing.
            default:
                return;
        }
    }

    public MapChipListener(MapListFragment mapListFragment) {
        this.fragment = mapListFragment;
    }
}
