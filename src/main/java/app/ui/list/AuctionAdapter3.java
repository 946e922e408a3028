/*
 * Binds Listing records to auction cards inflated from list_auction_item. It follows the same
 * steps as the other adapters here: inflate a card, cache its views in a holder, then on each bind
 * fill in text, margins and a Glide thumbnail. A click on a card goes to SelectItemClickListener,
 * and a failed thumbnail load goes to AuctionImageRequestListener; both receive this adapter and
 * the holder. That failure listener casts the public context field to MainActivity, so the adapter
 * must be built with one.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import app.model.Listing;

import java.util.List;

public class AuctionAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Listing> items;
    public Context context;
    /**
     * No-argument Handler, bound to the Looper of the thread that constructs the adapter. Failure
     * listeners post follow-up work to it.
     */
    public Handler handler = new Handler();

    /**
     * Caches the nine views of one auction card so that later binds reuse them instead of looking
     * them up again.
     */
    public class AuctionViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView noImageLabel;
        public TextView title;
        public TextView date;
        public TextView category;

        public TextView area1;
        public TextView area2;
        public TextView price1;
        public TextView price2;

        public AuctionViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.iv_thumbnail);
            noImageLabel = view.findViewById(R.id.tv_no_image);
            title = view.findViewById(R.id.tv_title);
            date = view.findViewById(R.id.tv_date);
            category = view.findViewById(R.id.tv_cat);
            area1 = view.findViewById(R.id.tv_area1);
            area2 = view.findViewById(R.id.tv_area2);
            price1 = view.findViewById(R.id.tv_price1);
            price2 = view.findViewById(R.id.tv_price2);
        }

    }

    public AuctionAdapter3(Context context, List<Listing> items) {
        this.context = context;
        this.items = items;
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.list_auction_item, parent, false);

        return new AuctionViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AuctionViewHolder viewHolder = (AuctionViewHolder) holder;

        Listing item = items.get(position);
        Priority priority = Priority.HIGH;
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;

        // 8dp in pixels for the current density, truncated to int, e.g. 24px at density 3.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                this.context.getResources().getDisplayMetrics());

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // The first card gets 8dp on all sides; later cards get no top margin, so consecutive
        // cards sit one 8dp gap apart. Params are set in both branches because holders are
        // recycled across positions.
        if (position == 0) {

            params.setMargins(margin, margin, margin, margin);
            viewHolder.itemView.setLayoutParams(params);

        } else {

            params.setMargins(margin, 0, margin, margin);
            viewHolder.itemView.setLayoutParams(params);

        }

        // The click listener is replaced on each bind so it refers to this holder. It reads the
        // holder's current position only when the card is clicked.
        viewHolder.itemView.setOnClickListener(new SelectItemClickListener(this, viewHolder));

        // A thumbnail is requested only when tradeType is non-empty. An empty value shows the
        // no-image label and a fixed image; a null value throws NullPointerException.
        if (item.tradeType.equals("")) {

            viewHolder.noImageLabel.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load("https://images.example/apt/link/SE003575.jpg")
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority))
                    .into(viewHolder.thumbnail);

        } else {
            // Hidden explicitly because a recycled holder may still show the label from an earlier
            // bind.
            viewHolder.noImageLabel.setVisibility(View.GONE);

            // Same decode, disk-cache and priority options as the branch above. The file name is
            // status plus .jpg.
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load("https://images.example/apt/link/" + items.get(position).status + ".jpg")
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority));

            // The failure listener captures the bind-time position and the holder. Glide calls it
            // if this request fails.
            request.listener(new AuctionImageRequestListener(this, position, viewHolder)).into(viewHolder.thumbnail);

        }

        // Street followed by the address in parentheses.
        viewHolder.title.setText(item.street + " (" + item.address + ")");

        viewHolder.date.setText(item.shortCode());

        viewHolder.area1.setText(item.exclusiveAreaText());

        viewHolder.category.setText(
                item.parkingInfo 
                + " (" + (int) ((double) item.getDepositUnit() / item.getPriceUnit() * 100.0) + "%)"
        );

        viewHolder.category.setText(item.parkingInfo);

        viewHolder.price1.setText(item.getPriceText());

        viewHolder.price2.setText(item.getDepositText());

        // A supplyArea of exactly 0 shows the txt_card_none string padded with five spaces on each
        // side. Any other value, including a negative one, is formatted by supplyAreaText.
        if (item.supplyArea == 0) {

            viewHolder.area2.setText(
                    new StringBuilder(
                            "     ")
                            .append(
                                context.getString(R.string.txt_card_none))
                                    .append("     ").toString()
            );

        } else { viewHolder.area2.setText(item.supplyAreaText()); }
    }

    @Override
    public int getItemCount() { return items.size(); }

}
