/*
 * Binds a list of Listing2 records to cards inflated from list_apt_item in a RecyclerView.
 * onCreateViewHolder inflates a card and caches its views in AptViewHolder. onBindViewHolder then
 * fills one card: it sets margins, starts a Glide thumbnail load and attaches click and long-click
 * listeners, each given this adapter and the holder. The public items, context and handler fields
 * are there for those helper classes to read. items is kept by reference, so a caller that changes
 * the list must notify the adapter itself.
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

import app.model.Listing2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import java.util.List;

public class AptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Listing2> items;
    public Context context;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the adapter, and Runnables posted to it run on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Looks up the card's views once per inflated card so that later binds reuse them. An id
     * missing from the layout leaves its field null, and binding then throws.
     */
    public class AptViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;
        public TextView noImageLabel;
        public TextView price;
        public TextView area;
        public TextView ratio1;
        public TextView ratio2;

        public AptViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.iv_thumbnail);
            noImageLabel = view.findViewById(R.id.tv_no_image);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            area = view.findViewById(R.id.tv_area);
            ratio1 = view.findViewById(R.id.tv_ratio1);
            ratio2 = view.findViewById(R.id.tv_ratio2);

        }

    }

    public AptAdapter(Context context, List<Listing2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the root's layout attributes are resolved against it.
        View view = inflater.inflate(R.layout.list_apt_item, parent, false);

        return new AptViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AptViewHolder viewHolder = (AptViewHolder) holder;

        // position indexes items directly, because this adapter has no header row.
        Listing2 item = items.get(position);
        Priority priority = Priority.HIGH;
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;

        // Converts 8dp to pixels for the screen density, e.g. 16px at density 2.0. The int cast
        // drops any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());

        // A new LayoutParams object is built on every bind and replaces the inflated root's own
        // width, height and margins.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // Only the first card gets a top margin; every later card has top 0 and bottom 8dp, so
        // neighbouring cards are separated by one 8dp gap rather than 16dp. Holders are recycled
        // between positions, so both branches must set the params.
        if (position == 0) {

            params.setMargins(margin, margin, margin, margin);
            viewHolder.itemView.setLayoutParams(params);

        } else {

            params.setMargins(margin, 0, margin, margin);
            viewHolder.itemView.setLayoutParams(params);

        }

        // An empty imagePath shows the no-image label and loads a fixed image URL with no failure
        // listener. A null imagePath throws NullPointerException here.
        if (item.imagePath.equals("")) {

            viewHolder.noImageLabel.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load("https://images.example/apt/link/SE003575.jpg")
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority))
                    .into(viewHolder.thumbnail);

        } else {
            // The label must be hidden explicitly because a recycled holder may still show it from
            // an earlier bind.
            viewHolder.noImageLabel.setVisibility(View.GONE);

            // The URL ends with the item's code plus .jpg. DATA keeps the downloaded original on
            // disk, and PREFER_RGB_565 uses half the bitmap memory of ARGB_8888 but has no alpha.
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load("https://images.example/apt/link/" + items.get(position).code + ".jpg")
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority));

            // A failure listener is attached only on this branch. It captures the position at bind
            // time, not the holder's later position.
            request.listener(new ImageLoadListener2(this, position, viewHolder)).into(viewHolder.thumbnail);

        }

        // Listeners are replaced on every bind so they always reference this holder and this
        // adapter.
        viewHolder.itemView.setOnClickListener(new TempItemClickListener2(this, viewHolder));

        viewHolder.itemView.setOnLongClickListener(new RemoveLongClickListener(this, viewHolder));

        viewHolder.price.setText(item.getPriceText());

        // Name followed by the year in parentheses, e.g. name Hill and year 1998 give "Hill
        // (1998)".
        viewHolder.title.setText(item.name + " (" + item.year + ")");

        viewHolder.area.setText(item.getAreaText());

        viewHolder.ratio1.setText(item.getRatio2Text());

        viewHolder.ratio2.setText(item.getRatio1Text());

    }

    @Override
    public int getItemCount() { return items.size(); }

}
