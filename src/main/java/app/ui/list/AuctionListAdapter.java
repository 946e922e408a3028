/*
 * Binds each Listing in a shared list to a row inflated from list_auction_2, one row per list
 * element with no header. onCreateViewHolder inflates the row, and AuctionItemHolder looks up its
 * views once. onBindViewHolder then fills those views from items.get(position), starts a Glide
 * thumbnail load and attaches a click listener. When a thumbnail load fails, ThumbnailLoadListener
 * posts follow-up work through this adapter's handler, so the adapter exposes context, items and
 * handler to those helpers.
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

import app.model.Listing;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Presents a list of Auction items
 *
 */
public class AuctionListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Listing> items;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the adapter, and that thread must have a Looper or construction throws.
     */
    public final Handler handler = new Handler();

    public AuctionListAdapter(Context context, List<Listing> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it keeps no adapter reference; each view is looked up once per inflated row
     * rather than on every bind.
     */
    public static class AuctionItemHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView title, date, category;
        public final TextView price1, price2, area1, area2;
        public final TextView noImage;

        public AuctionItemHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.iv_thumbnail);

            noImage = v.findViewById(R.id.tv_no_image);

            title = v.findViewById(R.id.tv_title);
            date = v.findViewById(R.id.tv_date);
            category = v.findViewById(R.id.tv_cat);

            area1 = v.findViewById(R.id.tv_area1);
            area2 = v.findViewById(R.id.tv_area2);

            price1 = v.findViewById(R.id.tv_price1);
            price2 = v.findViewById(R.id.tv_price2);
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuctionItemHolder auctionItemHolder = (AuctionItemHolder) holder;

        final Priority priority = Priority.HIGH;
        // Asks Glide to decode thumbnails as RGB_565 where it can, which uses two bytes per pixel
        // instead of four and has no alpha channel.
        final DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        Listing item = items.get(position);

        holder.itemView.setOnClickListener(new AuctionDialogClick(this, auctionItemHolder));

        // tradeType must be non-null because equals is called on it. When it is empty, the row
        // loads one fixed image with no failure listener and shows the noImage label.
        if(item.tradeType.equals("")) {
            Glide.with(context)
                    .load("https://images.example/apt/link/" +
                            "SE003575.jpg")
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority)
                    ).into(auctionItemHolder.thumbnail);


            auctionItemHolder.noImage.setVisibility(View.VISIBLE);

        } else {
            RequestManager requestManager = Glide.with(context);
            // StringUtils.loadImage gets the base-address builder, the listing's status and the
            // .jpg suffix, and returns the request that the options and failure listener are then
            // applied to. DATA disk caching keeps the fetched source bytes.
            StringUtils.loadImage(new StringBuilder()
                                    .append("https://images.example/apt/link/"),
                            items.get(position).status, ".jpg", requestManager)
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority)
                    ).listener(new ThumbnailLoadListener(this, position, auctionItemHolder))
                    .into(auctionItemHolder.thumbnail);

            auctionItemHolder.noImage.setVisibility(View.GONE);

        }

        // An address of "0" means the title gets the street with a fixed suffix. Otherwise the
        // builder is pre-filled with the street and an opening parenthesis, and the address and
        // closing parenthesis are passed separately.
        if(item.address.equals("0")) {
            StringUtils.appendToView(new StringBuilder(), item.street, " (미확인)", auctionItemHolder.title);

        } else {
            StringUtils.appendToView(new StringBuilder().append(item.street).append(" ("), item.address, ")", auctionItemHolder.title);

        }

        auctionItemHolder.date.setText(item.shortCode());
        auctionItemHolder.area1.setText(item.exclusiveAreaText());
        auctionItemHolder.category.setText(item.parkingInfo + " (" +
                ((int) ( (double) item.getDepositUnit() / (double) item.getPriceUnit() * 100)) + "%)");

        auctionItemHolder.category.setText(item.parkingInfo);

        auctionItemHolder.price1.setText(item.getPriceText());
        auctionItemHolder.price2.setText(item.getDepositText());

        // Only a supplyArea of exactly 0 shows the txt_card_none string instead of a formatted
        // area.
        if(item.supplyArea == 0) {
            auctionItemHolder.area2.setText(context.getString(R.string.txt_card_none));
        } else {
            auctionItemHolder.area2.setText(item.supplyAreaText());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout's params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.list_auction_2, parent, false);
        return new AuctionItemHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for a row at the same position.
        return position;
    }

}
