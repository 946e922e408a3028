/*
 * Binds Listing2 items into a RecyclerView that has one extra header row at position 0, holding a
 * chip group, followed by one card per listing. Because getItemViewType returns the position
 * itself, onCreateViewHolder tells the header (view type 0) apart from cards. It passes that
 * choice to the new HeaderViewHolder through the shared headerMode field, which the holder's
 * constructor reads at once. Card rows load a thumbnail with Glide, and the header's checked chip
 * follows TmpActivity.tabOneSpinnerPos.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import java.util.List;

import app.model.Listing2;

public class ApartmentAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Listing2> items;
    /**
     * Listeners reach this handler through the adapter to post follow-up image work.
     */
    public final Handler handler = new Handler();
    /**
     * Set by onCreateViewHolder just before a holder is built and read in the holder's
     * constructor. It only carries the header-or-card choice between those two calls.
     */
    public boolean headerMode = false;

    public ApartmentAdapter(Context context, List<Listing2> items) {
        this.context = context;
        this.items = items;
    }

    // Position 0 is the header row
    @Override
    public int getItemCount() {
        // So an empty items list still yields one row, and listing i sits at position i + 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position,
        // and only position 0 produces type 0.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a HeaderViewHolder. Its isHeader flag, fixed when the holder is created,
        // decides which branch runs.
        HeaderViewHolder header = (HeaderViewHolder) holder;
        if (!header.isHeader) {
            com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
            com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
            // Shift by one for the header: position 1 binds items[0], and position items.size()
            // binds the last item.
            Listing2 item = items.get(position - 1);

            final Resources r = context.getResources();
            // Converts 4 dp and 8 dp to pixels for the screen density, truncated to int. At
            // density 2.0 they become 8 and 16 px.
            float px4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
            int pxi4 = (int) px4;
            float px8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
            int pxi8 = (int) px8;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            header.itemView.setLayoutParams(layoutParams);

            // The first card gets 8 dp on top, the last card gets 8 dp at the bottom, and middle
            // cards get 4 dp on both, so neighbouring cards end up 8 dp apart. With a single item,
            // position 1 is both first and last, and the first branch wins, leaving 4 dp at the
            // bottom.
            if (position == 1) {
                header.itemView.setPadding(pxi8, pxi8, pxi8, pxi4);
            } else if (position == items.size()) {
                header.itemView.setPadding(pxi8, pxi4, pxi8, pxi8);
            } else {
                header.itemView.setPadding(pxi8, pxi4, pxi8, pxi4);
            }

            header.itemView.setOnClickListener(new ScrollToEndListener(this, header));

            // An empty imagePath shows the no-image label and loads a fixed fallback image with no
            // listener. Otherwise the URL is built from the item's code, and failures are routed
            // to TmpImageListener.
            if (item.imagePath.equals("")) {
                header.noImageText.setVisibility(View.VISIBLE);
                String base0 = "https://storage.googleapis.com/sample-bucket/apt/link/" + "SE003575" + ".jpg";
                // Both loads decode as RGB_565, cache only the fetched source data on disk and run
                // at high priority.
                com.bumptech.glide.Glide.with(context).load(base0).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).into(header.thumbnailView);
            } else {
                header.noImageText.setVisibility(View.GONE);
                String base1 = "https://storage.googleapis.com/sample-bucket/apt/link/" + items.get(position - 1).code + ".jpg";
                com.bumptech.glide.Glide.with(context).load(base1).apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(priority)).listener(new TmpImageListener(this, position, header)).into(header.thumbnailView);
            }

            // The title reads as the name followed by the year in parentheses.
            header.titleView.setText(item.name + " (" + item.year + ")");
            header.addressView.setText(item.address);
        } else {
            // The chip at index tabOneSpinnerPos is checked before this bind's SortChipListener is
            // attached.
            int tabId = ((TmpActivity) context).tabOneSpinnerPos;
            Chip chip = (Chip) header.chipGroup.getChildAt(tabId);
            chip.setChecked(true);
            header.chipGroup.setOnCheckedChangeListener(new SortChipListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 only arises for position 0, so it selects the header layout; every other type
        // gets the card layout.
        if (viewType == 0) {
            headerMode = true;
            view = LayoutInflater.from(context).inflate(R.layout.header_apart_2, parent, false);
        } else {
            headerMode = false;
            view = LayoutInflater.from(context).inflate(R.layout.list_apart_3, parent, false);
        }
        // HeaderViewHolder's constructor reads headerMode, so the flag must be set before this
        // call.
        return new HeaderViewHolder(view);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public boolean isHeader;
        public ImageView thumbnailView;
        public TextView noImageText, titleView, addressView;
        public ChipGroup chipGroup;

        public HeaderViewHolder(View view) {
            super(view);
            isHeader = headerMode;
            if (!isHeader) {
                thumbnailView = view.findViewById(R.id.iv_thumbnail);
                noImageText = view.findViewById(R.id.tv_no_image);
                titleView = view.findViewById(R.id.tv_title);
                addressView = view.findViewById(R.id.tv_address);
            } else {
                // A tabOneSpinnerPos of -1 is written back to the activity as 0, so the first chip
                // is checked here and later binds see 0.
                int pos = ((TmpActivity) context).tabOneSpinnerPos;
                if (pos == -1)
                    pos = ((TmpActivity) context).tabOneSpinnerPos = 0;
                chipGroup = view.findViewById(R.id.chipGroup);
                // The chip is picked by child index, so tabOneSpinnerPos must be below the chip
                // group's child count.
                Chip chip = (Chip) chipGroup.getChildAt(pos);
                chip.setChecked(true);
            }
        }
    }
}
