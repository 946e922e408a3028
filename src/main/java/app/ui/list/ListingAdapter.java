/*
 * Shows a list of Listing2 objects as fixed-size cards. onCreateViewHolder sizes each card and its
 * thumbnail from the screen width, and onBindViewHolder fills the texts and starts a Glide image
 * load. onCreateViewHolder writes the thumbnail params to imageLayoutParams, and the
 * ListingViewHolder constructor reads them, so a holder must be built after that field is set. Row
 * clicks and thumbnail load results go to ShareDialogClickListener and AptThumbnailLoadListener,
 * each built with this adapter and the holder.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Listing2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import java.util.List;
import java.util.Objects;

/**
 * Binds Listing2 items to a grid of cards whose width is computed once from the screen size when a
 * view holder is created.
 */
public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ListingViewHolder> {


    public Context context;
    public List<Listing2> listings;
    public Handler handler = new Handler();
    /**
     * Rebuilt on every onCreateViewHolder call and shared by each holder built after it. Its width
     * equals the card width and its height is width / 1.5.
     */
    public ConstraintLayout.LayoutParams imageLayoutParams;


    public ListingAdapter(Context context, List<Listing2> listings) {
        this.context = context;
        this.listings = listings;
    }

    @Override
    public int getItemCount() {
        // listings is held by reference, so changes to the caller's list show here only once the
        // adapter is notified.
        return listings.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ListingViewHolder holder, int position) {
        // PREFER_RGB_565 uses fewer bytes per pixel than ARGB_8888 but has no alpha. DATA caches
        // the downloaded source rather than resized results.
        RequestOptions requestOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.HIGH);

        Listing2 listing = listings.get(position);

        // An empty imagePath shows the no-image label and a fixed shared image. A non-empty one
        // loads an image named by the listing's code, not by the path's contents.
        if (!listing.imagePath.equals("")) {
            holder.noImageText.setVisibility(View.GONE);
            // The listener receives this position and holder, so it can react to the load result
            // of this particular row.
            Glide.with(context).load("https://storage.example/apt/link/" + listings.get(position).code + ".jpg").apply(requestOptions).addListener(new AptThumbnailLoadListener(this, position, holder)).into(holder.thumbnail);
        } else {
            holder.noImageText.setVisibility(View.VISIBLE);
            // No listener is attached, so noImageText stays visible whether or not this load
            // succeeds.
            Glide.with(context).load("https://storage.example/apt/link/SE003575.jpg").apply(requestOptions).into(holder.thumbnail);
        }

        // A new listener is made on every bind, so it captures the holder currently shown.
        holder.itemView.setOnClickListener(new ShareDialogClickListener(this, holder));

        holder.priceText.setText(listing.getPriceText());
        holder.areaText.setText(listing.getAreaText());
        // String concatenation prints a null year as "null" inside the parentheses.
        holder.titleText.setText(listing.name + " (" + listing.year + ")");
        holder.ratio1Text.setText(listing.getRatio1Text());
        holder.ratio2Text.setText(listing.getRatio2Text());

    }

    @Override
    public ListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 48dp to pixels at the current density, e.g. 144 px at density 3.0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_primary_2, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        WindowManager wm = (WindowManager) Objects.requireNonNull(context).getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getSize fills size with the display's width and height in pixels.
        Objects.requireNonNull(wm).getDefaultDisplay().getSize(size);
        // half of the screen width minus 48dp
        p.width = (int) ((size.x - px) / 2.0);
        // Reads back the width just set to give a 3:2 thumbnail, e.g. 468 / 1.5 = 312 px high.
        imageLayoutParams = new ConstraintLayout.LayoutParams(view.getLayoutParams().width, (int) (view.getLayoutParams().width / 1.5));

        return new ListingViewHolder(view);
    }


    /**
     * An inner class, so its constructor can read the adapter's imageLayoutParams.
     */
    public class ListingViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView noImageText;
        public TextView priceText;
        public TextView areaText;
        public TextView titleText;
        public TextView ratio1Text;
        public TextView ratio2Text;

        public ListingViewHolder(View itemView) {

            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            // Relies on onCreateViewHolder having set imageLayoutParams just before; holders
            // created later all share that same params object.
            thumbnail.setLayoutParams(imageLayoutParams);
            noImageText = itemView.findViewById(R.id.tv_no_image);
            titleText = itemView.findViewById(R.id.tv_title);
            areaText = itemView.findViewById(R.id.tv_area);
            priceText = itemView.findViewById(R.id.tv_price);
            ratio1Text = itemView.findViewById(R.id.tv_ratio1);
            ratio2Text = itemView.findViewById(R.id.tv_ratio2);
        }
    }
}
