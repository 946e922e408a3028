/*
 * Binds Listing2 items into a RecyclerView of compact apartment cards with a single layout and no
 * header. Each bind sets uniform 8 dp padding, attaches an AuctionItemClickListener, loads a Glide
 * thumbnail and fills the price, area, two ratio fields and title. Failed thumbnail loads are
 * handed to ApartImageListener, which posts follow-up work on this adapter's handler and reads the
 * adapter's context.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;

import java.util.List;

import app.model.Listing2;

public class SimpleApartmentAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Listing2> items;
    /**
     * ApartImageListener posts AuctionThumbLoader tasks on this handler.
     */
    public final Handler handler = new Handler();

    public SimpleApartmentAdapter(Context context, List<Listing2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One row per item with no offset, unlike the header-based ApartmentAdapter.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, a holder is only reused for the same
        // position. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleApartmentViewHolder viewHolder = (SimpleApartmentViewHolder) holder;
        com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
        com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
        Listing2 item = items.get(position);

        final Resources r = context.getResources();
        float px4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        // Converts 8 dp to pixels for the screen density and truncates it; at density 3.0 it
        // becomes 24 px.
        float px8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        int pxi8 = (int) px8;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        viewHolder.itemView.setLayoutParams(lp);

        // The same 8 dp on every side, so the content of neighbouring cards sits 16 dp apart.
        viewHolder.itemView.setPadding(pxi8, pxi8, pxi8, pxi8);
        viewHolder.itemView.setOnClickListener(new AuctionItemClickListener(this, viewHolder));

        // An empty imagePath shows the no-image label and a fixed fallback image with no listener.
        // Otherwise the URL is built from the item's code, and a failure goes to
        // ApartImageListener.
        if (item.imagePath.equals("")) {
            viewHolder.noImageText.setVisibility(View.VISIBLE);
            String base0 = "https://storage.googleapis.com/sample-bucket/apt/link/" + "SE003575" + ".jpg";
            com.bumptech.glide.Glide.with(context).load(base0).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).into(viewHolder.thumbnailView);
        } else {
            viewHolder.noImageText.setVisibility(View.GONE);
            String base1 = "https://storage.googleapis.com/sample-bucket/apt/link/" + items.get(position).code + ".jpg";
            // Decoded as RGB_565, with only the fetched data kept in the disk cache, at high
            // priority.
            com.bumptech.glide.Glide.with(context).load(base1).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).listener(new ApartImageListener(this, position, viewHolder)).into(viewHolder.thumbnailView);
        }

        viewHolder.priceView.setText(item.getPriceText());
        viewHolder.areaView.setText(item.getAreaText());
        viewHolder.ratio1View.setText(item.getRatio2Text());
        viewHolder.ratio2View.setText(item.getRatio1Text());
        viewHolder.titleView.setText(item.name + " (" + item.year + ")");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's stored context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.list_apart_1, parent, false);
        return new SimpleApartmentViewHolder(view);
    }

    /**
     * Being static, the holder keeps no link to the adapter, so listeners receive the adapter
     * separately.
     */
    public static class SimpleApartmentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView noImageText, titleView, priceView, areaView, ratio1View, ratio2View;

        public SimpleApartmentViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.iv_thumbnail);
            noImageText = view.findViewById(R.id.tv_no_image);
            titleView = view.findViewById(R.id.tv_title);
            priceView = view.findViewById(R.id.tv_price);
            areaView = view.findViewById(R.id.tv_area);
            ratio1View = view.findViewById(R.id.tv_ratio1);
            ratio2View = view.findViewById(R.id.tv_ratio2);
        }
    }
}
