/*
 * Binds each Listing in a list the caller owns to a card inflated from list_auction_1. It fills
 * title, code, area, parking and price text and loads a thumbnail through Glide. Holders are
 * reused, so every bind resets the row's layout params, its 8dp padding and its click listener.
 * The list is held by reference: the owner changes it and notifies the adapter, and getItemCount
 * follows its current size.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Listing;

import com.cyletia.homefinder_direct.R;

import java.util.List;

public class AuctionListAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final List<Listing> items;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, and
     * throws if that thread has none.
     */
    public final Handler handler = new Handler();

    public AuctionListAdapter2(Context context, List<Listing> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the nine views of one card once per inflation, so binding needs no further
     * findViewById calls; a lookup gives null if list_auction_1 lacks that id.
     */
    public static class AuctionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView categoryView;
        public final TextView dateView;
        public final TextView area1View;
        public final TextView area2View;
        public final TextView price1View;
        public final TextView price2View;
        public final TextView noImageView;
        public final ImageView thumbnailView;


        public AuctionViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            noImageView = view.findViewById(R.id.tv_no_image);
            titleView = view.findViewById(R.id.tv_title);
            dateView = view.findViewById(R.id.tv_date);
            categoryView = view.findViewById(R.id.tv_cat);
            area1View = view.findViewById(R.id.tv_area1);
            area2View = view.findViewById(R.id.tv_area2);
            price1View = view.findViewById(R.id.tv_price1);
            price2View = view.findViewById(R.id.tv_price2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_auction_1, parent, false);

        return new AuctionViewHolder(view);
    }

    /**
     * Every position is its own view type, so RecyclerView reuses a holder only for the same
     * position and creates one holder per distinct position it shows. onCreateViewHolder ignores
     * viewType, so all of them use the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AuctionViewHolder holder = (AuctionViewHolder) viewHolder;
        Listing item = items.get(position);

        // Converts 8dp to pixels for the screen density and truncates; at density 2.75, 8dp gives
        // 22px.
        int thumbPad = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8F, context.getResources().getDisplayMetrics());

        // Fresh params on each bind make every row fill the parent's width and wrap its height,
        // whatever the inflated layout asked for.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setPadding(thumbPad, thumbPad, thumbPad, thumbPad);

        // A new listener on each bind receives this adapter and holder and replaces the one set by
        // the previous bind of this reused view.
        holder.itemView.setOnClickListener(new MapClickListener(this, holder));

        // An empty tradeType loads one fixed image and shows the no-image label; any other value
        // picks the image by status and hides the label. Both branches set the label's visibility,
        // so a recycled row never keeps the other state. tradeType must not be null.
        if (item.tradeType.equals("")) {
            com.bumptech.glide.Glide.with(context).load("https://images.example/" +
                    "apt/link/SE003575.jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat
                    .PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH)).into(holder.thumbnailView);
            holder.noImageView.setVisibility(View.VISIBLE);
        } else {
            // Reads status through getAdapterPosition rather than the bound position and attaches
            // MapImageLoadListener to this load only. RGB_565 uses 2 bytes per pixel against 4 for
            // ARGB_8888, and DATA keeps the downloaded bytes in the disk cache.
            com.bumptech.glide.Glide.with(context).load("https://images.example/" +
                    "apt/link/" + items.get(holder.getAdapterPosition()).status +
                    ".jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat
                    .PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                    .listener(new MapImageLoadListener(this, holder))
                    .into(holder.thumbnailView);
            holder.noImageView.setVisibility(View.GONE);
        }

        // An address of "0" shows a fixed unconfirmed label in brackets; any other address is
        // bracketed itself, so street "A" with address "B" shows "A (B)". address must not be
        // null.
        if (item.address.equals("0")) {
            holder.titleView.setText(item.street + " (미확인)");
        } else {
            holder.titleView.setText(item.street + " (" + item.address + ")");
        }
        holder.dateView.setText(item.shortCode());
        holder.area1View.setText(item.exclusiveAreaText());
        holder.categoryView.setText(item.parkingInfo + " ("
                + ((int) ((double) item.getDepositUnit() / item.getPriceUnit() * 100.0)) + "%)");
        holder.categoryView.setText(item.parkingInfo);

        holder.price1View.setText(item.getPriceText());
        holder.price2View.setText(item.getDepositText());
        // A supply area of exactly 0 shows the "none" string resource instead of a formatted area.
        if (item.supplyArea == 0) {
            holder.area2View.setText(context.getString(R.string.txt_card_none));
        } else {
            holder.area2View.setText(item.supplyAreaText());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
