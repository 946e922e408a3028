/*
 * Shows apartment listings in a RecyclerView with one row layout and no header, so adapter
 * positions map straight onto items indexes. onCreateViewHolder inflates every row, and
 * AptViewHolder looks up its views once. onBindViewHolder then fills those views from the listing
 * at the same position and loads the thumbnail with Glide. It also attaches click and
 * image-failure listeners that receive this adapter and the holder.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import app.model.Listing2;
import app.util.StringUtils;

// Step 2: build a RecyclerView Adapter for Apartment
public class AptAdapter2 extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and as the Glide context.
     */
    public Context context;
    /**
     * Held by reference; position i binds items.get(i).
     */
    public List<Listing2> items;
    /**
     * Built with the no-argument constructor, so posted work runs on the looper of the thread that
     * creates the adapter.
     */
    public Handler handler = new Handler();

    // Constructor (Parameter : Context, list)
    public AptAdapter2(Context _ctx, List<Listing2> _items) {
        context = _ctx;
        items = _items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Step1: Load XML -> View
        View view = LayoutInflater.from(context).inflate(R.layout.list_apt_item, parent, false);

        // Step2: binding View to AptViewHolder
        return new AptViewHolder(view);
    }

    // Step 3: define Custom ViewHolder
    public class AptViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public TextView priceView;
        public TextView noImageLabel;
        public TextView areaView;
        public TextView ratio1View;
        public TextView ratio2View;

        // Constructor (Parameter : View)
        public AptViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            noImageLabel = itemView.findViewById(R.id.tv_no_image);
            priceView = itemView.findViewById(R.id.tv_price);
            areaView = itemView.findViewById(R.id.tv_area);
            ratio1View = itemView.findViewById(R.id.tv_ratio1);
            ratio2View = itemView.findViewById(R.id.tv_ratio2);
        }
    }

    @Override
    public int getItemCount() {
        // No header slot, so an empty list shows no rows at all.
        return items.size();
    }

    // Step 4: binding data with ViewHolder
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 1. Variable
        final DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        final Priority priority = Priority.HIGH;
        AptViewHolder viewHolder = (AptViewHolder) holder;
        Listing2 item;
        // Positions and indexes match one to one because there is no header.
        item = items.get(position);
        // 2. Setting item views coming from the model.
        // Item View Click Listener
        viewHolder.itemView.setOnClickListener(new MainItemClickListener(this,viewHolder));

        // Image View with Glide
        if(item.imagePath.equals("")) {
            // Empty imagePath shows the no-image label over a fixed placeholder image; a null
            // imagePath would throw at the equals check.
            viewHolder.noImageLabel.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://storage.googleapis.com/homefind/apt/link/SE003575.jpg")
                    .apply(RequestOptions.formatOf(decodeFormat).diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                    .into(viewHolder.thumbnail);
        }
        else {
            // Visibility is set in both branches because a recycled holder may still show the
            // label from a previous listing.
            viewHolder.noImageLabel.setVisibility(View.GONE);
            final String base_url = "https://storage.googleapis.com/homefind/apt/link/";
            String suffix_url = ".jpg";
            StringBuilder builder1 = StringUtils.newBuilder(base_url);
            final RequestManager requestManager = Glide.with(context);
            // URL is built as base_url + code + ".jpg".
            final RequestBuilder<Drawable> apartmentLoad = StringUtils.loadImage(builder1, items.get(position).code, suffix_url, requestManager);
            // RGB_565 halves decode memory compared with ARGB_8888, and DATA caches the fetched
            // source on disk; the listener gets this bind's position and holder.
            apartmentLoad.apply(RequestOptions.formatOf(decodeFormat).diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                    .listener(new SearchImageRequestListener(this, position, viewHolder))
                    .into(viewHolder.thumbnail);
        }
        // The remaining text comes from Listing2 getters; the title builder is prefilled with the
        // name and the opening bracket before the year and the closing bracket are passed to
        // StringUtils.
        viewHolder.priceView.setText(item.getPriceText());
        // Title: "name (detail)"
        TextView tv1 = viewHolder.titleView;
        StringUtils.appendToView(new StringBuilder().append(item.name).append(" ("), item.year, ")", tv1);
        viewHolder.areaView.setText(item.getAreaText());
        viewHolder.ratio1View.setText(item.getRatio1Text());
        viewHolder.ratio2View.setText(item.getRatio2Text());
    }
}
