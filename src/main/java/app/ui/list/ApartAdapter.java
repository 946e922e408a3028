/*
 * Shows at most the first three Listing2 items in a RecyclerView, each in a row inflated from
 * list_apart_2. On each bind the row gets its padding from its position and a click listener.
 * Glide then loads either a fixed placeholder image or an image whose address is built from the
 * item's code, and the row's text fields are filled in. When a code-based load fails,
 * DetailImageListener posts a retry onto this adapter's handler.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import java.util.List;

import app.model.Listing2;

public class ApartAdapter extends RecyclerView.Adapter {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter.
     * DetailImageListener posts its retry tasks here.
     */
    public final Handler handler = new Handler();

    // Context
    public final Context context;

    // Data Source (container of main data)
    public final List<Listing2> items;

    /**
     * Keeps the caller's list reference, so later changes to that list are what the adapter reads.
     */
    public ApartAdapter(Context context, List<Listing2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder 생성
        View view = LayoutInflater.from(context).inflate(R.layout.list_apart_2, parent, false);
        return new ApartViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // ViewHolder
        ApartViewHolder viewHolder = (ApartViewHolder) holder;

        // RequestOptions
        RequestOptions requestOptions = RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.NONE);

        // Get current item data
        Listing2 item = items.get(position);

        // LayoutParams
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts 4dp and 8dp to pixels, truncating the result. For example, at density 2.0 these
        // become 8px and 16px.
        int padding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, metrics);
        int padding2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, metrics);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        viewHolder.itemView.setLayoutParams(layoutParams);
        // A new listener is made on every bind. It holds the holder, so a click can read the
        // holder's current position.
        viewHolder.itemView.setOnClickListener(new DetailClickListener2(this, viewHolder));

        // Row 0 gets the wider top inset and row 2 the wider bottom inset; any other row gets 4dp
        // above and below. With only two items, the last row (position 1) takes the middle
        // padding.
        if (position == 0) {
            viewHolder.itemView.setPadding(padding2, padding2, padding2, padding1);
        } else if (position == 2) {
            viewHolder.itemView.setPadding(padding2, padding1, padding2, padding2);
        } else {
            viewHolder.itemView.setPadding(padding2, padding1, padding2, padding1);
        }

        // An empty imagePath selects the placeholder and shows the no-image label, but the image
        // address itself is built from code. A null imagePath would throw here.
        if (item.imagePath.equals("")) {
            viewHolder.noImage.setVisibility(View.VISIBLE);
            // No Thumbnail
            Glide.with(context)
                    .load("https://images.example/apt/link/SE003575.jpg")
                    .apply(requestOptions.priority(Priority.HIGH))
                    .into(viewHolder.thumbnail);
        } else {
            // The label is hidden explicitly because a holder can be bound again after it was
            // shown.
            viewHolder.noImage.setVisibility(View.GONE);
            // Thumbnail URL
            Glide.with(context)
                    .load("https://images.example/apt/link/" + items.get(position).code + ".jpg")
                    .apply(requestOptions.priority(Priority.HIGH))
                    .addListener(new DetailImageListener(this, position, viewHolder))
                    .into(viewHolder.thumbnail);
        }
        viewHolder.price.setText(item.getPriceText());
        // Combines name and year, for example name "A" and year 2010 give "A (2010)".
        viewHolder.title.setText(item.name + " (" + item.year + ")");
        viewHolder.area.setText(item.getAreaText());
        // The tv_ratio1 view receives the ratio-2 text and tv_ratio2 receives the ratio-1 text.
        viewHolder.ratioFirst.setText(item.getRatio2Text());
        viewHolder.ratioSecond.setText(item.getRatio1Text());
    }

    // 최대 3개까지 표출
    @Override
    public int getItemCount() {
        // Caps the count at three: five items give 3, and two items give 2.
        return items.size() < 3 ? items.size() : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and with the cap there are at most three types.
        return position;
    }

    /**
     * Looks up the row's child views once per holder so that binding does not search the view tree
     * again.
     */
    public static class ApartViewHolder extends RecyclerView.ViewHolder {

        // Thumbnail
        public final ImageView thumbnail;

        public final TextView title;

        public final TextView price;

        public final TextView area;

        public final TextView ratioFirst;

        public final TextView ratioSecond;

        public final TextView noImage;

        public ApartViewHolder(View itemView) {
            super(itemView);
            // Find thumbnail view
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            noImage = (TextView) itemView.findViewById(R.id.tv_no_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            area = (TextView) itemView.findViewById(R.id.tv_area);
            ratioFirst = (TextView) itemView.findViewById(R.id.tv_ratio1);
            ratioSecond = (TextView) itemView.findViewById(R.id.tv_ratio2);
        }
    }
}
