/*
 * Shows one header row of checkable chips above the Listing2 cards in a single RecyclerView.
 * getItemViewType returns the position itself, so only position 0 has view type 0 and gets the
 * header layout. onCreateViewHolder stores that choice in hasHeader, and the MixedViewHolder
 * constructor reads it to decide which views to look up or build. On bind, card rows are shifted
 * by one to index items. The header checks the chip chosen by MainActivity.retryCount and attaches
 * ChipGroupCheckListener, so the context must be a MainActivity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import app.model.Listing2;

import java.util.List;

public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Listing2> items;
    /**
     * One chip is built per label, in list order. A label's chip id is 99 plus its index.
     */
    public List<String> chipLabels;
    public Context context;

    public Handler handler = new Handler();

    /**
     * One holder type serves both kinds of row. Only the card fields or only chipGroup are filled,
     * depending on isHeader.
     */
    public class MixedViewHolder extends RecyclerView.ViewHolder {

        public ChipGroup chipGroup;
        public ImageView thumbnail;
        public TextView title;
        public TextView noImageLabel;
        public TextView price;
        public TextView area;
        public TextView ratio1;
        public TextView ratio2;

        /**
         * Fixed when the holder is built, so a holder never changes kind when it is bound again.
         */
        public boolean isHeader;
 
        public MixedViewHolder(View view) {
            super(view);
            // Reads the adapter's current hasHeader. A MixedViewHolder built outside
            // onCreateViewHolder would take whatever value the last call left there.
            this.isHeader = hasHeader;

            if (!isHeader) {
                thumbnail = view.findViewById(R.id.iv_thumbnail);
                noImageLabel = view.findViewById(R.id.tv_no_image);
                title = view.findViewById(R.id.tv_title);
                price = view.findViewById(R.id.tv_price);
                area = view.findViewById(R.id.tv_area);
                ratio1 = view.findViewById(R.id.tv_ratio1);
                ratio2 = view.findViewById(R.id.tv_ratio2);

            } else {

                this.chipGroup = view.findViewById(R.id.chipGroup);
                Chip chip;

                ChipGroup.LayoutParams params = new ChipGroup
                .LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT);

                // Chips are added only when the header holder is built, not on bind, so changes to
                // chipLabels made later do not reach a header that already exists.
                for (int i = 0; i < chipLabels.size(); i++) {
                    chip = new com.google.android.material.chip.Chip(context, null);
                    chip.setCheckable(true);
                    chip.setText(chipLabels.get(i));
                    // Labels 0, 1 and 2 get ids 99, 100 and 101. ChipGroup uses view ids to track
                    // which chip is checked.
                    chip.setId(99 + i);

                    chipGroup.addView(chip, params);
                }

            }
        }

    }

    // Set in onCreateViewHolder right before the holder is built, so the holder knows its kind
    public boolean hasHeader = false;

    public MixedAdapter(Context context, List<String> chipLabels, List<Listing2> items) {
        this.context = context;
        this.chipLabels = chipLabels;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        View view;

        // Only position 0 reaches this branch, because the view type is the position. Every other
        // position inflates a card.
        if (viewType == 0) {
            hasHeader = true;
            view = inflater.inflate(R.layout.list_header, parent, false);
        } else {
            hasHeader = false;
            view = inflater.inflate(R.layout.list_apt_item, parent, false);
        }

        return new MixedViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixedViewHolder viewHolder = (MixedViewHolder) holder;

        if (!viewHolder.isHeader) {
            Priority priority = Priority.HIGH;
            DecodeFormat format = DecodeFormat.PREFER_RGB_565;

            // The header takes position 0, so row position 1 shows items index 0.
            Listing2 item = items.get(position - 1);
            // Reattached on every bind so the listener refers to this holder.
            viewHolder.itemView.setOnClickListener(new MainClickListener(this, viewHolder));

            // An empty imagePath shows the no-image label and a fixed image with no failure
            // listener. A null imagePath throws NullPointerException.
            if (item.imagePath.equals("")) {
                viewHolder.noImageLabel.setVisibility(View.VISIBLE);

                Glide.with(context)
                .load("https://images.example/apt/link/SE003575.jpg")
                .apply(RequestOptions.formatOf(format)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(priority))
                .into(viewHolder.thumbnail);

            } else {
                // Hidden explicitly because a recycled card may still show the label.
                viewHolder.noImageLabel.setVisibility(View.GONE);

                // The same index shift applies here: the file name is the code of items index
                // position - 1, followed by .jpg.
                RequestBuilder<Drawable> request = Glide.with(context)
                .load("https://images.example/apt/link/"
                + items.get(position - 1).code + ".jpg")
                .apply(RequestOptions.formatOf(format)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(priority));

                // The listener gets the adapter position, which is one more than the items index.
                request.listener(new MixedImageRequestListener(this, position, viewHolder)).into(viewHolder.thumbnail);
            }

            viewHolder.title.setText(item.name + " (" + item.year + ")");
            viewHolder.price.setText(item.getPriceText());
            viewHolder.area.setText(item.getAreaText());
            viewHolder.ratio1.setText(item.getRatio2Text());
            viewHolder.ratio2.setText(item.getRatio1Text());
        }
        else
        {
            // Picks the chip at child index retryCount. It must be between 0 and the chip count
            // minus 1; otherwise getChildAt returns null and setChecked throws
            // NullPointerException.
            Chip chip = (Chip) viewHolder.chipGroup.getChildAt(((MainActivity)context).retryCount);
            chip.setChecked(true);

            // On the first bind this listener is attached after the chip is checked, so the
            // initial selection is not reported to it.
            viewHolder.chipGroup.setOnCheckedChangeListener(new ChipGroupCheckListener(this));
        }
    }

    @Override
    public int getItemViewType(int position) { return position; }

    @Override
    public int getItemCount() { return items.size() + 1; }

}
