/*
 * Binds Listing2 items into a RecyclerView of flat apartment cards with one layout. Each bind
 * stores the row's item in currentItem, which FlatAptImageListener copies in its constructor, so
 * that listener must be created during the same bind. The card shows a Glide thumbnail plus the
 * title, area, household count, parking ratio, price and two ratios. A padded "none" label
 * replaces each value that is zero or that depends on a zero value.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;

import java.util.List;

import app.model.Listing2;

public class FlatAptAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Listing2> items;
    /**
     * Overwritten at the start of every bind. FlatAptImageListener copies it when constructed, so
     * the copy must happen before the next bind.
     */
    public Listing2 currentItem;
    /**
     * FlatAptImageListener posts DetailThumbLoader tasks on this handler.
     */
    public Handler handler = new Handler();

    public FlatAptAdapter(Context context, List<Listing2> apartList) {
        this.context = context;
        items = apartList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlatAptViewHolder viewHolder = (FlatAptViewHolder) holder;
        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;

        currentItem = items.get(position);

        viewHolder.itemView.setOnClickListener(new MainItemClickListener2(this, viewHolder));

        // An empty imagePath shows the no-image label and a fixed fallback image with no listener.
        // Otherwise the URL is built from the item's code.
        if (currentItem.imagePath.equals("")) {
            viewHolder.noImageText.setVisibility(View.VISIBLE);
            String base0 = "https://storage.googleapis.com/sample-bucket/apt/link/" + "SE003575" + ".jpg";
            com.bumptech.glide.Glide.with(context).load(base0).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).into(viewHolder.thumbnailView);
        } else {
            viewHolder.noImageText.setVisibility(View.GONE);
            String base1 = "https://storage.googleapis.com/sample-bucket/apt/link/" + currentItem.code + ".jpg";
            // The listener is built here, while currentItem still refers to this row.
            com.bumptech.glide.Glide.with(context).load(base1).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).listener(new FlatAptImageListener(this, viewHolder)).into(viewHolder.thumbnailView);
        }

        viewHolder.titleView.setText(currentItem.name + " (" + currentItem.year + ")");
        viewHolder.areaView.setText(currentItem.getAreaText());
        if (currentItem.household == 0) {
            viewHolder.householdView.setText("     " + context.getString(R.string.txt_card_none) + "     ");
        } else {
            // Prints the count with grouping separators in the default locale; for example, 12345
            // becomes "12,345" where commas are used.
            viewHolder.householdView.setText(String.format("%,d", currentItem.household));
        }
        // Parking is also shown as none when household is zero, so getParkingRatioText is only
        // reached with non-zero parkingLot and household counts.
        if (currentItem.parkingLot == 0 || currentItem.household == 0) {
            viewHolder.parkingLotView.setText("     " + context.getString(R.string.txt_card_none) + "     ");
        } else {
            viewHolder.parkingLotView.setText(currentItem.getParkingRatioText());
        }
        viewHolder.priceView.setText(currentItem.getPriceText());

        // Each ratio is compared with exactly 0.0. Any other value, however small, is formatted.
        if (currentItem.ratio1 == 0d) {
            viewHolder.ratio1View.setText("     " + context.getString(R.string.txt_card_none) + "     ");
        } else {
            viewHolder.ratio1View.setText(currentItem.getRatio1Text());
        }
        if (currentItem.ratio2 == 0d) {
            viewHolder.ratio2View.setText("     " + context.getString(R.string.txt_card_none) + "     ");
        } else {
            viewHolder.ratio2View.setText(currentItem.getRatio2Text());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Every row uses the same layout, whatever the view type.
        view = inflater.inflate(R.layout.list_flat_apt, parent, false);
        return new FlatAptViewHolder(view);
    }

    public class FlatAptViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView noImageText, titleView;
        public TextView areaView, householdView, parkingLotView, priceView;
        public TextView ratio1View, ratio2View;

        /**
         * Each view is looked up once here, so binds do not repeat findViewById.
         */
        public FlatAptViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            noImageText = view.findViewById(R.id.tv_no_image);
            titleView = view.findViewById(R.id.tv_title);
            areaView = view.findViewById(R.id.tv_area);
            householdView = view.findViewById(R.id.tv_household);
            priceView = view.findViewById(R.id.tv_price);
            parkingLotView = view.findViewById(R.id.tv_parkingLot);
            ratio1View = view.findViewById(R.id.tv_ratio1);
            ratio2View = view.findViewById(R.id.tv_ratio2);
        }
    }
}
