/*
 * Binds Listing items as auction cards in a RecyclerView with a single layout. onBindViewHolder
 * stores the row's Listing in the shared currentItem field, attaches a SelectItemClickListener2,
 * loads a thumbnail with Glide, and fills the title, code, area, category and price texts from the
 * item's formatting methods. When a thumbnail load fails, AuctionImageListener posts a
 * DetailImageLoadTask on this adapter's handler.
 */
package app.ui.list;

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

import app.model.Listing;

public class AuctionAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Listing> items;
    /**
     * Holds whichever item was bound last. It is overwritten on each bind, so it only matches a
     * given row while onBindViewHolder is running for it.
     */
    public Listing currentItem;
    /**
     * AuctionImageListener posts its follow-up tasks here.
     */
    public Handler handler = new Handler();

    public AuctionAdapter(Context context, List<Listing> apartList) {
        this.context = context;
        items = apartList;
    }

    @Override
    public int getItemCount() {
        // One card per item, with no header row.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuctionViewHolder viewHolder = (AuctionViewHolder) holder;
        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;

        currentItem = items.get(position);

        viewHolder.itemView.setOnClickListener(new SelectItemClickListener2(this, viewHolder));

        // An empty tradeType shows the no-image label and a fixed fallback image with no listener.
        // Otherwise the URL is built from the item's status field, and failures go to
        // AuctionImageListener with this position.
        if (currentItem.tradeType.equals("")) {
            viewHolder.noImageText.setVisibility(View.VISIBLE);
            String base0 = "https://storage.googleapis.com/sample-bucket/apt/link/" + "SE003575" + ".jpg";
            com.bumptech.glide.Glide.with(context).load(base0).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).into(viewHolder.thumbnailView);
        } else {
            viewHolder.noImageText.setVisibility(View.GONE);
            String base1 = "https://storage.googleapis.com/sample-bucket/apt/link/" + items.get(position).status + ".jpg";
            // Both loads decode as RGB_565, keep only the fetched data in the disk cache and run
            // at high priority.
            com.bumptech.glide.Glide.with(context).load(base1).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).listener(new AuctionImageListener(this, position, viewHolder)).into(viewHolder.thumbnailView);
        }

        // The title combines the street and the address as "street (address)".
        viewHolder.titleView.setText(currentItem.street + " (" + currentItem.address + ")");
        viewHolder.dateView.setText(currentItem.shortCode());
        viewHolder.area1View.setText(currentItem.exclusiveAreaText());
        viewHolder.categoryView.setText(currentItem.parkingInfo + " (" + (int) ((double) currentItem.getDepositUnit() / currentItem.getPriceUnit() * 100.0) + "%)");

        viewHolder.categoryView.setText(currentItem.parkingInfo);
        viewHolder.price1View.setText(currentItem.getPriceText());
        viewHolder.price2View.setText(currentItem.getDepositText());
        // A supply area of exactly zero is shown as the "none" string, padded with five spaces on
        // each side, instead of formatted area text.
        if (currentItem.supplyArea == 0D) {
            viewHolder.area2View.setText("     " + context.getString(R.string.txt_card_none) + "     ");
        } else {
            viewHolder.area2View.setText(currentItem.supplyAreaText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context. The adapter's own context field is still what Glide
        // and the string lookups use.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_flat_auction, parent, false);
        return new AuctionViewHolder(view);
    }

    public class AuctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView noImageText, titleView, dateView, categoryView, area1View, area2View, price1View, price2View;

        /**
         * Each view is looked up once here, so binds do not repeat findViewById.
         */
        public AuctionViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            noImageText = view.findViewById(R.id.tv_no_image);
            titleView = view.findViewById(R.id.tv_title);
            dateView = view.findViewById(R.id.tv_date);
            categoryView = view.findViewById(R.id.tv_cat);
            area1View = view.findViewById(R.id.tv_area1);
            area2View = view.findViewById(R.id.tv_area2);
            price1View = view.findViewById(R.id.tv_price1);
            price2View = view.findViewById(R.id.tv_price2);
        }
    }
}
