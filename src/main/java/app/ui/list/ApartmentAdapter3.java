/*
 * Shows a list of apartment listings in a RecyclerView, with a filter header in front of them.
 * getItemViewType returns the position itself, so position 0 is the only one inflated as the
 * header and every other position gets the row layout. onCreateViewHolder records which layout it
 * inflated in the shared hasHeader field, and the ApartmentViewHolder constructor reads that field
 * right after, so the two must stay in that order. The header holder fills its four chips from
 * SharedPreferences filter values and wires their click listeners. Row holders are filled in
 * onBindViewHolder from items, shifted back by one index to make room for the header.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.cyletia.homefinder_direct.R;

import java.util.Calendar;
import java.util.List;

import app.model.Listing2;
import app.util.StringUtils;

// Step 2: build a RecyclerView Adapter for Apartment
public class ApartmentAdapter3 extends RecyclerView.Adapter {
    /**
     * Used to inflate layouts and as the Glide context; AuctionThumbnailLoadListener casts it to
     * TmpActivity when a thumbnail fails, so it must be one there.
     */
    public final Context context;
    /**
     * Held by reference, not copied, so listing i appears at adapter position i+1.
     */
    public final List<Listing2> items; //Model
    /**
     * Built with the no-argument constructor, so posted work runs on the looper of the thread that
     * creates the adapter; AuctionThumbnailLoadListener posts its follow-up task here after a
     * failed thumbnail load.
     */
    public final Handler handler = new Handler();

    /**
     * Default SharedPreferences, read by the header holder for the sort and filter values shown on
     * its chips.
     */
    public final SharedPreferences preferences;
    /**
     * Hand-off from onCreateViewHolder to the ApartmentViewHolder constructor, true only while the
     * header is being created; read anywhere else, it tells the kind of the last holder created.
     */
    public boolean hasHeader = false;
    // Constructor (Parameter : Context, list)
    public ApartmentAdapter3(Context _ctx, List<Listing2> _items) {
        context = _ctx;
        items = _items;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position; position 0 is the header
        // Step1: Load XML -> View
        View view;
        // Because getItemViewType returns the position, viewType 0 means position 0, the header;
        // every other position is its own view type, so a row holder is only reused for the
        // position it was made for.
        if(viewType == 0) {
            hasHeader = true;
            view = LayoutInflater.from(context).inflate(R.layout.header_apart_3, parent, false);
        }
        else {
            hasHeader = false;
            view = LayoutInflater.from(context).inflate(R.layout.list_apart_1, parent, false);
        }

        // Step2: binding View to ApartmentViewHolder
        return new ApartmentViewHolder(view);
    }

    // Step 3: define Custom ViewHolder
    public class ApartmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer adapter, reachable by the click listeners this holder is handed to.
         */
        public final ApartmentAdapter3 adapter = ApartmentAdapter3.this;
        public boolean isHeader;
        public ImageView thumbnail;
        public TextView titleView, priceView, areaView, ratio1View, ratio2View, noImageLabel;

        // Constructor (Parameter : View)
        public ApartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Copies the flag that onCreateViewHolder set just before this constructor ran; it
            // decides which views are looked up here and whether onBindViewHolder skips the
            // holder.
            isHeader = hasHeader;
            // Row views are looked up only in this branch and stay null on the header holder, so
            // they may be touched only when isHeader is false.
            if(!isHeader) {
                titleView = itemView.findViewById(R.id.tv_title);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                noImageLabel = itemView.findViewById(R.id.tv_no_image);
                priceView = itemView.findViewById(R.id.tv_price);
                areaView = itemView.findViewById(R.id.tv_area);
                ratio1View = itemView.findViewById(R.id.tv_ratio1);
                ratio2View = itemView.findViewById(R.id.tv_ratio2);
            }
            else {
                Chip sortChip1 = itemView.findViewById(R.id.chip_1);
                Chip householdChip2 = itemView.findViewById(R.id.chip_2);
                Chip parkingChip3 = itemView.findViewById(R.id.chip_3);
                Chip yearChip4 = itemView.findViewById(R.id.chip_4);
                // Sort index 0 to 7 picks one of eight chip strings; any other stored value leaves
                // the chip with its layout text.
                switch (preferences.getInt("pref_sort_list", 0)) {
                    case 0:
                        sortChip1.setText(context.getString(R.string.chip_sort19)); break;
                    case 1:
                        sortChip1.setText(context.getString(R.string.chip_sort20)); break;
                    case 2:
                        sortChip1.setText(context.getString(R.string.chip_sort21)); break;
                    case 3:
                        sortChip1.setText(context.getString(R.string.chip_sort22)); break;
                    case 4:
                        sortChip1.setText(context.getString(R.string.chip_sort23)); break;
                    case 5:
                        sortChip1.setText(context.getString(R.string.chip_sort24)); break;
                    case 6:
                        sortChip1.setText(context.getString(R.string.chip_sort25)); break;
                    case 7:
                        sortChip1.setText(context.getString(R.string.chip_sort26)); break;
                }
                // Household defaults are 0 and 5000, and when both are at default the chip keeps
                // its layout text. With only the max changed the chip shows the max, with only the
                // min changed it shows the min, and otherwise it shows min~max; each number is
                // grouped by %,d, so 1200 becomes 1,200.
                if(!(preferences.getInt("pref_household_min_list", 0) == 0 &&
                        preferences.getInt("pref_household_max_list", 5000) == 5000)) {
                    if(preferences.getInt("pref_household_min_list", 0) == 0) {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.setFormattedText("%,d", new Object[]{preferences.getInt("pref_household_max_list", 5000)},
                                builder, "세대 이하", householdChip2);
                    }
                    else if(preferences.getInt("pref_household_max_list", 5000) == 5000)  {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.setFormattedText("%,d", new Object[]{preferences.getInt("pref_household_min_list", 0)},
                                builder, "세대 이상", householdChip2);
                    }
                    else {
                        // The min is formatted and followed by ~ in the builder, so it already
                        // holds, say, 100~ when the max and the suffix are passed to StringUtils.
                        String label = String.format("%,d", preferences.getInt("pref_household_min_list", 0));
                        StringBuilder builder = new StringBuilder().append(label).append("~");
                        StringUtils.setFormattedText("%,d", new Object[]{preferences.getInt("pref_household_max_list", 5000)},
                                builder, "세대", householdChip2);
                    }
                }
                // Parking defaults are 0 and 3 as floats, and the chip is left alone when both are
                // at default. The same one-sided and two-sided cases as the household chip apply;
                // for each bound, the result of StringUtils.getBoundedFloat chooses between the
                // float label helper and setIntText with the value truncated to int.
                if(!(preferences.getFloat("pref_parking_min_list", 0) == 0 &&
                        preferences.getFloat("pref_parking_max_list", 3) == 3))
                {
                    if(preferences.getFloat("pref_parking_min_list", 0) == 0)
                    {
                        if(StringUtils.getBoundedFloat(preferences, "pref_parking_max_list", 3, 10, 10) != 0) {
                            StringBuilder builder = new StringBuilder();
                            parkingChip3.setText(StringUtils.getFloatWithLabel(preferences, "pref_parking_max_list", 3, builder, "대 이하"));
                        }
                        else {
                            StringUtils.setIntText(new StringBuilder(), (int)preferences.getFloat("pref_parking_max_list", 3),
                                    "대 이하", parkingChip3);
                        }
                    }
                    else if(preferences.getFloat("pref_parking_max_list", 3) == 3)
                    {
                        if(StringUtils.getBoundedFloat(preferences, "pref_parking_min_list", 0, 10, 10) != 0) {
                            StringBuilder builder = new StringBuilder();
                            parkingChip3.setText(StringUtils.getFloatWithLabel(preferences, "pref_parking_min_list", 0, builder, "대 이상"));
                        }
                        else {
                            StringUtils.setIntText(new StringBuilder(), (int)preferences.getFloat("pref_parking_min_list", 0),
                                    "대 이상", parkingChip3);
                        }
                    }
                    else if(StringUtils.getBoundedFloat(preferences, "pref_parking_min_list", 0, 10, 10) == 0 &&
                            StringUtils.getBoundedFloat(preferences, "pref_parking_max_list", 3, 10, 10) == 0)   {
                        StringBuilder builder = new StringBuilder().append((int)preferences.getFloat("pref_parking_min_list", 0)).append("~");
                        StringUtils.setIntText(builder, (int)preferences.getFloat("pref_parking_max_list", 3), "대", parkingChip3);
                    }
                    else if(StringUtils.getBoundedFloat(preferences, "pref_parking_min_list", 0, 10, 10) == 0)   {
                        StringBuilder builder = new StringBuilder().append((int)preferences.getFloat("pref_parking_min_list", 0)).append("~");
                        parkingChip3.setText(StringUtils.getFloatWithLabel(preferences, "pref_parking_max_list", 3, builder, "대"));
                    }
                    else if(StringUtils.getBoundedFloat(preferences, "pref_parking_max_list", 3, 10, 10) == 0)   {
                        // Here the min is appended as the raw float, so 1.5 gives 1.5~, while the
                        // max is truncated to int.
                        StringBuilder builder = new StringBuilder().append(preferences.getFloat("pref_parking_min_list", 0)).append("~");
                        StringUtils.setIntText(builder, (int)preferences.getFloat("pref_parking_max_list", 3), "대", parkingChip3);
                    }
                    else {
                        // Both bounds use their float forms: the raw min then ~, followed by the
                        // max through the float label helper.
                        StringBuilder builder = new StringBuilder().append(preferences.getFloat("pref_parking_min_list", 0)).append("~");
                        parkingChip3.setText(StringUtils.getFloatWithLabel(preferences, "pref_parking_max_list", 3, builder, "대"));
                    }
                }
                // Year defaults are 1960 and the current calendar year, taken when this holder is
                // created; a stored max equal to that year counts as unset, and the max is always
                // read through StringUtils.getPrefInt with 1 as its first argument.
                if(!(preferences.getInt("pref_year_min_list", 1960) == 1960 &&
                        StringUtils.getPrefInt(1, preferences, "pref_year_max_list") == Calendar.getInstance().get(Calendar.YEAR)))
                {
                    if(preferences.getInt("pref_year_min_list", 1960) == 1960)
                    {
                        StringBuilder builder = new StringBuilder();
                        String label = StringUtils.yearRangeText(1, preferences, "pref_year_max_list", builder, "년 이전");
                        yearChip4.setText(label);
                    }
                    else if(StringUtils.getPrefInt(1, preferences, "pref_year_max_list") == Calendar.getInstance().get(Calendar.YEAR)) {
                        StringBuilder builder = new StringBuilder();
                        String label = StringUtils.rangeText(preferences, "pref_year_min_list", 1960, builder, "년 이후");
                        yearChip4.setText(label);
                    }
                    else {
                        StringBuilder builder = new StringBuilder();
                        // The same builder goes to the min call and then to the max call, and only
                        // the second call's result is set on the chip, so the range text depends
                        // on this order.
                        StringUtils.rangeText(preferences, "pref_year_min_list", 1960, builder, "~");
                        String label = StringUtils.yearRangeText(1, preferences, "pref_year_max_list", builder, "년");
                        yearChip4.setText(label);
                    }
                }
                // Each chip gets its own listener object holding this holder.
                sortChip1.setOnClickListener(new TabZeroClickListener(this));
                householdChip2.setOnClickListener(new TabOneClickListener(this));
                parkingChip3.setOnClickListener(new TabTwoClickListener(this));
                yearChip4.setOnClickListener(new TabClickListener(this));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header at position 0, so an empty list still shows the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Step 4: binding data with ViewHolder
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 1. Variable
        final DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        final Priority priority = Priority.HIGH;
        ApartmentViewHolder viewHolder = (ApartmentViewHolder) holder;
        // The header has no data views and all its content was set when it was created, so binding
        // it does nothing.
        if(viewHolder.isHeader) {
            return;
        }
        Listing2 item;
        // Position 0 is the header, so position p shows items.get(p-1).
        item = items.get(position-1);
        // 2. Setting item views coming from the model.
        Resources r =  context.getResources();
        // dp values converted to pixels for the current screen density; at density 2, 4dp becomes
        // 8px.
        int _4dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
        int _8dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        RecyclerView.LayoutParams params = new  RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Fresh layout params replace anything the view had before.
        viewHolder.itemView.setLayoutParams(params);
        // Outer edges get 8dp and inner edges 4dp, so neighbouring rows end up 8dp apart. With 3
        // listings, position 1 gets top 8, position 3 gets bottom 8 and position 2 gets 4 on both.
        // With a single listing, position 1 takes only the first branch, so its bottom stays 4dp.
        if(position == 1) viewHolder.itemView.setPadding(_8dp,_8dp,_8dp, _4dp);
        else if(position == items.size()) viewHolder.itemView.setPadding(_8dp,_4dp,_8dp, _8dp);
        else viewHolder.itemView.setPadding(_8dp,_4dp,_8dp, _4dp);
        // Item View Click Listener
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this,viewHolder));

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
            // Visibility is set in both branches because a holder can be bound again after the
            // listing behind its position changes.
            viewHolder.noImageLabel.setVisibility(View.GONE);
            final String base_url = "https://storage.googleapis.com/homefind/apt/link/";
            String suffix_url = ".jpg";
            StringBuilder builder1 = StringUtils.newBuilder(base_url);
            final RequestManager requestManager = Glide.with(context);
            // Same index shift as above; the URL is base_url + code + ".jpg".
            final RequestBuilder<Drawable> apartmentLoad = StringUtils.loadImage(builder1, items.get(position-1).code, suffix_url, requestManager);
            // PREFER_RGB_565 decodes at 2 bytes per pixel instead of 4, and DATA keeps the
            // downloaded source on disk. The listener gets the raw adapter position, header
            // included, together with this holder.
            apartmentLoad.apply(RequestOptions.formatOf(decodeFormat).diskCacheStrategy(DiskCacheStrategy.DATA).priority(priority))
                    .listener(new AuctionThumbnailLoadListener(this, position, viewHolder))
                    .into(viewHolder.thumbnail);
        }
        // Price, area and both ratio texts come from Listing2 getters.
        viewHolder.priceView.setText(item.getPriceText());
        // Title: "name (detail)"
        TextView tv1 = viewHolder.titleView;
        // The builder already holds the name and the opening bracket when the year and the closing
        // bracket are passed to StringUtils.
        StringUtils.appendToView(new StringBuilder().append(item.name).append(" ("), item.year, ")", tv1);
        viewHolder.areaView.setText(item.getAreaText());
        viewHolder.ratio1View.setText(item.getRatio1Text());
        viewHolder.ratio2View.setText(item.getRatio2Text());
    }
}
