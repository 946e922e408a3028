/*
 * Shows a list of Listing2 entries under one header row in a RecyclerView. Position 0 is the
 * header, which holds a ChipGroup with one checkable chip per label. Each later position p shows
 * the listing at index p - 1 with a thumbnail, title, address, price and area. onCreateViewHolder
 * records in headerMode which layout it inflated, and the ApartmentViewHolder constructor reads
 * that flag at once, so the two must stay paired. Row clicks, image loads and chip changes go to
 * SearchItemClickListener, SearchImageListener and SearchChipListener, each given this adapter.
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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

import app.model.Listing2;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ApartmentAdapter2 extends RecyclerView.Adapter {

    public final Context context; // 어댑터에서 사용될 컨텍스트
    public final List<Listing2> apartments; // 아파트를 저장하는 리스트
    public final List<String> chipLabels;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the adapter.
     */
    public final Handler handler = new Handler();
    /**
     * Set just before each holder is built and read by its constructor to pick header or listing
     * views; it only means something during that construction.
     */
    public boolean headerMode = false;

    public ApartmentAdapter2(Context context, List<Listing2> apartments, List<String> labels) {
        this.context = context;
        this.apartments = apartments;
        this.chipLabels = labels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 comes only from position 0 (see getItemViewType), so only the first row
        // inflates the header layout.
        if (viewType == 0) {
            headerMode = true;
            view = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
        } else {
            headerMode = false;
            view = LayoutInflater.from(context).inflate(R.layout.list_apart_4, parent, false);
        }

        // The holder's constructor reads headerMode, so it must be created after the flag is set
        // above.
        return new ApartmentViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApartmentViewHolder viewHolder = ((ApartmentViewHolder)holder);

        // The header has no listing to bind; it only gets a chip listener and returns before any
        // listing index is read.
        if (viewHolder.isHeader) {
            ((ApartmentViewHolder) holder).chipGroup.setOnCheckedChangeListener(new SearchChipListener(this));
            return;
        } else {
            DecodeFormat format = DecodeFormat.PREFER_RGB_565;
            Priority priority = Priority.HIGH;

            // Positions are shifted by the header row: position 1 shows index 0, and the last
            // position, apartments.size(), shows the last listing.
            Listing2 listing = apartments.get(position - 1);

            // padding to resize item
            int durationPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    context.getResources().getDisplayMetrics()));
            int commonPx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics()));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(params);

            // The first listing gets the 8dp gap on top and the last gets it at the bottom;
            // between rows, 4dp plus 4dp meet. At density 2.0 that is 16px and 8px. With a single
            // listing, position 1 is also the last, and the first branch wins: 16px on top, 8px
            // below.
            if (position == 1) {
                viewHolder.itemView.setPadding(commonPx, commonPx, commonPx, durationPx);
            } else if (position == apartments.size()) {
                viewHolder.itemView.setPadding(commonPx, durationPx, commonPx, commonPx);
            } else {
                viewHolder.itemView.setPadding(commonPx, durationPx, commonPx, durationPx);
            }
            // A new click listener is attached on every bind, replacing the one from this holder's
            // earlier binding.
            viewHolder.itemView.setOnClickListener(new SearchItemClickListener(this, viewHolder));

            // set thumbnail image
            if (listing.imagePath.equals("")) {
                // An empty imagePath shows the no-image label and loads one fixed picture from the
                // remote store instead of a listing image.
                viewHolder.noImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load("https://storage.googleapis.com/homefind/" + "apt" + "/link/" + "SE003575" + ".jpg")
                        .apply(RequestOptions.formatOf(format)
                         .diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                        .into(viewHolder.thumbnail);
            } else {
                // The label is hidden because a recycled holder may still show it. The image
                // address is the base folder, then the listing code, then .jpg. Only this branch
                // attaches SearchImageListener, which gets the row position and holder.
                viewHolder.noImage.setVisibility(View.GONE);
                RequestManager manager = Glide.with(context);
                StringUtils
                        .loadImage(StringUtils.newBuilder("https://storage.googleapis.com/homefind/" + "apt" + "/link/"),
                                apartments.get(position - 1).code, ".jpg",
                                manager).apply(RequestOptions.formatOf(format)
                         .diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                        .listener(new SearchImageListener(this, position, viewHolder))
                        .into(viewHolder.thumbnail);
            }


            viewHolder.title.setText(listing.name + " (" + listing.year + ")");
            viewHolder.address.setText(listing.state + " " + listing.city + " " + listing.street);
            viewHolder.price.setText(listing.getPriceText());
            viewHolder.area.setText(listing.getAreaText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return apartments.size() + 1;
    }

    /**
     * Holds either the header's ChipGroup or a listing row's views; the fields of the other kind
     * stay null.
     */
    public class ApartmentViewHolder extends RecyclerView.ViewHolder {
        // View Holder 를 이용하여 findViewById 로 호출한 View 를 저장해둔다
        public boolean isHeader;

        public ImageView thumbnail;
        public TextView noImage;
        public TextView title; // 아파트 타이틀 (ex. 회기현대아파트 (2000))
        public TextView address;  // 주소
        public TextView area;
        public TextView price; // 가격

        public ChipGroup chipGroup;

        public ApartmentViewHolder(View v) {
            super(v);

            // Copied from the adapter's flag, which onCreateViewHolder set right before this
            // constructor ran.
            isHeader = headerMode;
            if (!isHeader) {
                thumbnail = v.findViewById(R.id.iv_thumbnail);
                noImage = v.findViewById(R.id.tv_no_image);
                title = v.findViewById(R.id.tv_title);
                address = v.findViewById(R.id.tv_address);
                price = v.findViewById(R.id.tv_price);
                area = v.findViewById(R.id.tv_area);
            } else {
                chipGroup = v.findViewById(R.id.chipGroup);
                ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Chip chip;
                // Each chip's id is its label index, from 0 to chipLabels.size() - 1.
                for (int i = 0; i < chipLabels.size(); i++) {
                    chip = new Chip(context, null);
                    chip.setCheckable(true);
                    chip.setTextAppearance(context, R.style.ChipText);
                    chip.setText(chipLabels.get(i));
                    chip.setId(i);
                    chipGroup.addView(chip, params);
                }
                // The first chip is checked here, before onBindViewHolder attaches
                // SearchChipListener; getChildAt returns null when the group has no child, and the
                // check skips it.
                chip = (Chip)chipGroup.getChildAt(0);
                if (chip != null) {
                    chip.setChecked(true);
                }
            }
        }
    }
}
