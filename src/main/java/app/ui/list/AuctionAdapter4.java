/*
 * Shows auction listings in a RecyclerView with one row layout and no header. onBindViewHolder
 * takes the listing at the same position and gives the row 8dp side and bottom margins, plus a top
 * margin on the first row only. It loads a thumbnail with Glide, with the image name taken from
 * the listing's status, and fills the text views from Listing fields and getters. Clicks and image
 * failures go to listener objects that receive this adapter and the holder.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import java.util.List;

import app.model.Listing;
import app.util.StringUtils;

// Step 2: build a RecyclerView Adapter for auction items
public class AuctionAdapter4 extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, resolve dimensions and strings, and as the Glide context.
     */
    public Context context;
    /**
     * Held by reference; position i binds items.get(i), with no header offset.
     */
    public List<Listing> items;
    /**
     * Built with the no-argument constructor, so posted work runs on the looper of the thread that
     * creates the adapter.
     */
    public Handler handler = new Handler();

    // Constructor (Parameter : Context, list)
    public AuctionAdapter4(Context _ctx, List<Listing> _items) {
        context = _ctx;
        items = _items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Step1: Load XML -> View
        View view = LayoutInflater.from(context).inflate(R.layout.list_auction_item, parent, false);

        // Step2: binding View to AuctionViewHolder
        return new AuctionViewHolder(view);
    }

    // Step 3: define Custom ViewHolder
    public class AuctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public TextView noImageLabel;
        public TextView dateView;
        public TextView categoryView;
        public TextView area1View;
        public TextView area2View;
        public TextView price1View;
        public TextView price2View;

        // Constructor (Parameter : View)
        public AuctionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            noImageLabel = itemView.findViewById(R.id.tv_no_image);
            dateView = itemView.findViewById(R.id.tv_date);
            categoryView = itemView.findViewById(R.id.tv_cat);
            area1View = itemView.findViewById(R.id.tv_area1);
            area2View = itemView.findViewById(R.id.tv_area2);
            price1View = itemView.findViewById(R.id.tv_price1);
            price2View = itemView.findViewById(R.id.tv_price2);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    // Step 4: binding data with ViewHolder
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 1. Variable
        final DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        final Priority priority = Priority.HIGH;
        AuctionViewHolder viewHolder = (AuctionViewHolder) holder;
        Listing item;
        item = items.get(position);
        // 2. Setting item views coming from the model.
        // 8dp margins; only the first item also gets a top margin
        int _8dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        // Fresh params replace whatever a recycled view carried, so the margins always match the
        // current position.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Rows are spaced by their 8dp bottom margin alone, and only row 0 adds 8dp on top; row 0
        // sits 8dp below the list top, and rows 0 and 1 sit 8dp apart.
        if(position == 0) {
            params.setMargins(_8dp, _8dp, _8dp, _8dp);
            viewHolder.itemView.setLayoutParams(params);
        }
        else {
            params.setMargins(_8dp, 0, _8dp, _8dp);
            viewHolder.itemView.setLayoutParams(params);
        }
        // Item View Click Listener
        viewHolder.itemView.setOnClickListener(new TempItemClickListener(this,viewHolder));

        // Image View with Glide
        if(item.tradeType.equals("")) {
            // Blank tradeType means no picture: the label is shown over a fixed placeholder image.
            // tradeType must not be null or equals throws.
            viewHolder.noImageLabel.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://storage.googleapis.com/homefind/apt/link/SE003575.jpg")
                    .apply(RequestOptions.formatOf(decodeFormat).diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                    .into(viewHolder.thumbnail);
        }
        else {
            // The label is hidden here because a recycled holder may still show it from a
            // placeholder row.
            viewHolder.noImageLabel.setVisibility(View.GONE);
            final String base_url = "https://storage.googleapis.com/homefind/apt/link/";
            String suffix_url = ".jpg";
            StringBuilder builder1 = StringUtils.newBuilder(base_url);
            final RequestManager requestManager = Glide.with(context);
            // Thumbnail URL is base_url + status + ".jpg".
            final RequestBuilder<Drawable> apartmentLoad = StringUtils.loadImage(builder1, items.get(position).status, suffix_url, requestManager);
            // RGB_565, DATA disk caching and high priority match the placeholder request; the
            // listener gets this bind's position and holder.
            apartmentLoad.apply(RequestOptions.formatOf(decodeFormat).diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                    .listener(new TempImageRequestListener(this, position, viewHolder))
                    .into(viewHolder.thumbnail);
        }
        // Title: "name (detail)"
        TextView tv1 = viewHolder.titleView;
        // The builder is prefilled with the street and the opening bracket; the address and the
        // closing bracket are passed to StringUtils along with the title view.
        StringUtils.appendToView(new StringBuilder().append(item.street).append(" ("), item.address, ")", tv1);
        // The date view shows the listing's shortCode().
        viewHolder.dateView.setText(item.shortCode());
        viewHolder.area1View.setText(item.exclusiveAreaText());
        String text2 = item.parkingInfo + " (" +(int) ((double) item.getDepositUnit() / item.getPriceUnit() * 100) + "%)";
        viewHolder.categoryView.setText(text2);
        viewHolder.categoryView.setText(item.parkingInfo);
        // The two price views take the price and deposit texts from the Listing getters.
        viewHolder.price1View.setText(item.getPriceText());
        viewHolder.price2View.setText(item.getDepositText());
        // Zero supplyArea shows the "none" string padded with five spaces on each side instead of
        // an area.
        if(item.supplyArea == 0) {
            StringBuilder builder2 = StringUtils.newBuilder("     ");
            builder2.append(context.getString(R.string.txt_card_none));
            builder2.append("     ");
            viewHolder.area2View.setText(builder2.toString());
        }
        else viewHolder.area2View.setText(item.supplyAreaText());
    }
}
