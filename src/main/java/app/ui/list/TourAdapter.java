/*
 * Lists ComplexInfo entries around an origin listing, one row each, with no header. Each row shows
 * a thumbnail or a no-image label, the title and subtitle, the straight-line distance from the
 * origin in kilometres, and a category name. The category comes from two string-array resources
 * read once in the constructor. dateText is found in codes, and the same index is read from types.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;

import app.model.ComplexInfo;
import app.model.Listing2;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

public class TourAdapter extends RecyclerView.Adapter {

    public Context context; // 어댑터에서 사용될 컨텍스트
    public List<ComplexInfo> items;
    public List<String> codes, types;
    public Listing2 origin;

    public TourAdapter(Context context, Listing2 origin, List<ComplexInfo> items) {
        this.context = context;
        this.items = items;
        this.origin = origin;
        // Arrays.asList gives fixed-size lists; types must hold one entry per code, in the same
        // order.
        final List<String> asList = Arrays.asList(context.getResources().getStringArray(R.array.array_code));
        this.codes = asList;
        final List<String> asList2 = Arrays.asList(context.getResources().getStringArray(R.array.array_type));
        this.types = asList2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_flat_tour, parent, false);
        return new TourViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TourViewHolder viewHolder = ((TourViewHolder)holder);
        ComplexInfo info = items.get(position);

        Location panelLocation = new Location("from");
        Double lat1 = info.getLatLng().latitude;
        Double lng1 = info.getLatLng().longitude;

        panelLocation.setLatitude(origin.getLatLng().latitude);
        panelLocation.setLongitude(origin.getLatLng().longitude);

        Location itemLocation = new Location("to");
        itemLocation.setLatitude(lat1.doubleValue());
        itemLocation.setLongitude(lng1.doubleValue());

        // Both branches set both visibilities because a recycled holder may carry the other state;
        // INVISIBLE keeps the thumbnail's space in the layout.
        if (info.timeText.equals("")) {
            viewHolder.thumbnail.setVisibility(View.INVISIBLE);
            viewHolder.noImage.setVisibility(View.VISIBLE);
        } else {
            // timeText is the image source for the thumbnail.
            Glide.with(context)
                    .load(info.timeText)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(Priority.HIGH))
                    .into(viewHolder.thumbnail);
            viewHolder.noImage.setVisibility(View.INVISIBLE);
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
        }

        viewHolder.title.setText(info.title);
        viewHolder.address.setText(info.subtitle);
        // distance returns metres, divided by 1000 and printed with two decimals in the default
        // locale: 1234.5 m becomes "1.23km".
        viewHolder.distance.setText(
                StringUtils.newBuilder("").append(String.format("%.2f", distance((float) this.origin.getLatLng().latitude,
                (float) this.origin.getLatLng().longitude,
                (float) info.getLatLng().latitude,
                (float) info.getLatLng().longitude) / 1000.0) + "km").toString());
        // A dateText missing from codes, as an empty one, gets an empty category.
        if (!this.codes.contains(info.dateText)) {
            viewHolder.category.setText("");
        } else {
            // indexOf finds the first matching code, so with duplicate codes the earliest type
            // wins.
            viewHolder.category.setText(this.types.get(this.codes.indexOf(info.dateText)));
        }
    }

    // 두 좌표(도 단위) 사이의 구면 거리 (미터)
    private static double distance(float lat1, float lng1, float lat2, float lng2) {
        // Dividing by 57.29578 turns degrees into radians; the inputs arrive as floats, so
        // precision is that of float coordinates.
        double radLat1 = lat1 / 57.29578F;
        double radLng1 = lng1 / 57.29578F;
        double radLat2 = lat2 / 57.29578F;
        double radLng2 = lng2 / 57.29578F;
        // The two products add up to cos(lat1)cos(lat2)cos(lng2 - lng1). Adding sin(lat1)sin(lat2)
        // gives the cosine of the central angle by the spherical law of cosines.
        double cosTerm = Math.cos(radLng2) * (Math.cos(radLat2) * (Math.cos(radLng1) * Math.cos(radLat1)));
        double sinTerm = Math.sin(radLng2) * (Math.cos(radLat2) * (Math.sin(radLng1) * Math.cos(radLat1)));
        // acos yields the angle in radians, scaled by a radius of 6,366,000 m. For two points one
        // degree apart on a meridian, 0.017453 rad gives about 111,108 m, shown as "111.11km".
        return Math.acos(cosTerm + sinTerm + Math.sin(radLat2) * Math.sin(radLat1)) * 6.366E06;
    }

    @Override
    public int getItemCount() {
        // No header row, so each position maps straight to an item.
        return items.size();
    }

    public class TourViewHolder extends RecyclerView.ViewHolder {

        // View Holder 를 이용하여 findViewById 로 호출한 View 를 저장해둔다

        public ImageView thumbnail;
        public TextView noImage;
        public TextView title;
        public TextView category;
        public TextView address;  // 주소
        public TextView distance;

        public TourViewHolder(View v) {
            super(v);

                thumbnail = v.findViewById(R.id.iv_thumbnail);
                noImage = v.findViewById(R.id.tv_no_image);
                title = v.findViewById(R.id.tv_title);
                address = v.findViewById(R.id.tv_address);
                category = v.findViewById(R.id.tv_category);
                distance = v.findViewById(R.id.tv_distance);

        }
    }
}
