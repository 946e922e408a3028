/*
 * Reacts when the category chip group on TourDetailFragment changes. It picks the tour list that
 * matches the checked id, sets the subtitles and puts a new TourAdapter on the tour list. When a
 * map is present, it redraws one marker per tour into f.markers in markerTours order, opens the
 * first tour's info window or loads its image, and adds a separate marker for listInfo. Click
 * listeners read markers and markerTours by the same index, so both lists must keep the same
 * length and order.
 */
package app.education.stats;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

import app.model.ComplexInfo;



import java.util.Objects;

public final class CategoryChipListener implements ChipGroup.OnCheckedChangeListener {
    /**
     * The fragment whose map, marker lists, subtitle views and tour list this listener rewrites;
     * all state changes go through it.
     */
    public final TourDetailFragment fragment;

    public CategoryChipListener(TourDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        var f = fragment;
        Objects.requireNonNull(f);
        // ChipGroup reports -1 when no chip is checked, and in that case nothing on the fragment
        // changes.
        if (checkedId != -1) {
            if (f.googleMap != null) {
                f.googleMap.clear();
            }
            // markers is rebuilt below in step with markerTours, so the markers from the previous
            // choice are dropped first.
            f.markers.clear();
            // Each checkedId picks a list and its subtitle; an id outside 0 to 10 keeps the
            // previous markerTours.
            switch (checkedId) {
                case -1:
                    ((Chip)f.categoryChips.getChildAt(0)).setChecked(true);
                    break;
                case 0:
                    f.markerTours = f.allTours;
                    f.subtitle2View.setText("전체");
                    break;
                case 1:
                    f.markerTours = f.tours0101And0102;
                    f.subtitle2View.setText("자연");
                    break;
                case 2:
                    f.markerTours = f.tours0201;
                    f.subtitle2View.setText("역사");
                    break;
                case 3:
                    f.markerTours = f.tours0202;
                    f.subtitle2View.setText("휴양");
                    break;
                case 4:
                    f.markerTours = f.tours0203;
                    f.subtitle2View.setText("체험");
                    break;
                case 5:
                    f.markerTours = f.tours0205;
                    f.subtitle2View.setText("건축");
                    break;
                case 6:
                    f.markerTours = f.tours0206;
                    f.subtitle2View.setText("문화");
                    break;
                case 7:
                    f.markerTours = f.tours03xx;
                    f.subtitle2View.setText("레포츠");
                    break;
                case 8:
                    f.markerTours = f.tours0201B;
                    f.subtitle2View.setText("숙박");
                    break;
                case 9:
                    f.markerTours = f.tours0401;
                    f.subtitle2View.setText("쇼핑");
                    break;
                case 10:
                    f.markerTours = f.tours0502;
                    f.subtitle2View.setText("음식점");
            }
            // A new adapter is built for each choice, and f.new binds the inner TourAdapter to
            // this fragment.
            var tourAdapter = f.new TourAdapter(f.context, f.markerTours);
            f.tourList.setAdapter(tourAdapter);

            // The count is formatted with thousands grouping and the "개" suffix, so 1234 tours
            // give "1,234개". The result is then placed into the tv_subtitle_2 format string.
            var subtitle1Text = String.format("%,d", f.markerTours.size()) + "개";
            f.subtitle1View.setText(String.format(f.context.getString(R.string.tv_subtitle_2), subtitle1Text));

            var googleMap = f.googleMap;
            if (googleMap != null) {
                // The map is cleared again before markers are added, so markers are appended in
                // markerTours order and positions line up.
                googleMap.clear();
                // The first tour is only touched when the list is not empty, because both
                // markerTours.get(0) and markers.get(0) need an element.
                if ( f.markerTours.size() > 0) {
                    for (ComplexInfo item : f.markerTours) {
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        markerOptions.icon(f.markerIcon);
                        markerOptions.title(item.title);
                        markerOptions.snippet(item.subtitle);
                        markerOptions.position(item.getLatLng());
                        f.markers.add(f.googleMap.addMarker(markerOptions));
                    }
                    // An empty timeText clears markerDrawable and opens the first marker's info
                    // window at once. Otherwise timeText is passed to Glide as the image source
                    // and the result goes to a HeaderImageTarget built on the fragment.
                    if ( f.markerTours.get(0).timeText.equals("")) {
                        f.markerDrawable = null;
                        f.markers.get(0).showInfoWindow();
                    }else {
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(f.context);
                        com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(f.markerTours.get(0).timeText);
                        HeaderImageTarget target = new HeaderImageTarget(f);
                        requestBuilder.into(target);
                    }
                }
                // The listInfo marker goes straight onto the map and not into markers, so indices
                // in markers still match markerTours.
                if (f.listInfo != null) {
                    // Builds a bitmap from listInfo.name with clusterManager.makeIcon and keeps
                    // both the bitmap and its descriptor on the fragment.
                    f.markerBitmap = f.clusterManager.makeIcon(f.listInfo.name);
                    f.defaultMarkerIcon = BitmapDescriptorFactory.fromBitmap(f.markerBitmap);
                    com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                    markerOptions.icon(f.defaultMarkerIcon);
                    markerOptions.position(f.listInfo.getLatLng());
                    f.googleMap.addMarker(markerOptions);
                }
            }
        }
    }
}
