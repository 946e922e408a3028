/*
 * Binds a list of Listing objects to rows placed under a single header row of six filter chips, so
 * adapter position 0 is the header and position n shows items.get(n - 1). getItemViewType returns
 * the position, and onCreateViewHolder treats view type 0 as the header. Just before constructing
 * AuctionViewHolder, it sets the shared headerMode flag, which the constructor reads to decide
 * whether to look up row views or build the chips. Chip texts come from SharedPreferences read
 * once in that constructor, while onBindViewHolder only fills item rows with padding, a Glide
 * thumbnail, and title, area and price text.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.cyletia.homefinder_direct.R;

import app.model.Listing;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.List;

/**
 * Presents a list of Auction items, with a header row of filter chips at position 0.
 */
public class TabPagerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Listing> items;
    /**
     * Default SharedPreferences for the context; they are read only when a header holder is
     * constructed, to label the chips.
     */
    public final SharedPreferences prefs;
    /**
     * Built with the no-argument constructor, so the thread that creates the adapter must have a
     * Looper.
     */
    public final Handler handler = new Handler();

    /**
     * Written by onCreateViewHolder and read by the AuctionViewHolder constructor. It only has
     * meaning between those two steps, so holders must be built through onCreateViewHolder.
     */
    public boolean headerMode = false;

    public TabPagerAdapter(Context context, List<Listing> items) {
        this.context = context;
        this.items = items;
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header at position 0, so an empty list still gives a count of 1
        // with only the header.
        return items.size() + 1;
    }

    /**
     * An inner class rather than a static one, so its constructor can read headerMode, prefs and
     * context from the adapter.
     */
    public class AuctionViewHolder extends RecyclerView.ViewHolder {
        public final TabPagerAdapter adapter = TabPagerAdapter.this;

        /**
         * Fixed at construction; onBindViewHolder uses it to skip header holders.
         */
        public boolean isHeader;
        public ImageView thumbnail;

        public TextView title, date, category;
        public TextView area1, area2, price1, price2;
        public TextView noImage;

        public AuctionViewHolder(View v) {
            super(v);

            // the adapter sets headerMode right before creating this holder
            isHeader = headerMode;

            // Item-row holders look up the row views. Header holders leave those fields null and
            // only set up the chips.
            if(!isHeader) {

                thumbnail = v.findViewById(R.id.iv_thumbnail);

                noImage = v.findViewById(R.id.tv_no_image);

                title = v.findViewById(R.id.tv_title);
                date = v.findViewById(R.id.tv_date);
                category = v.findViewById(R.id.tv_cat);

                area1 = v.findViewById(R.id.tv_area1);
                area2 = v.findViewById(R.id.tv_area2);

                price1 = v.findViewById(R.id.tv_price1);
                price2 = v.findViewById(R.id.tv_price2);

            } else {
                Chip chip1 = v.findViewById(R.id.chip_1),
                        chip2 = v.findViewById(R.id.chip_2),
                        chip3 = v.findViewById(R.id.chip_3),
                        chip4 = v.findViewById(R.id.chip_4),
                        chip5 = v.findViewById(R.id.chip_5),
                        chip6 = v.findViewById(R.id.chip_6);


                // Values 0 to 6 each pick a sort label for chip1, with the default 0 picking
                // chip_sort27. Any other value leaves chip1 with its layout text.
                switch (prefs.getInt("pref_sort_auction_list",0)) {
                    case 0:
                        chip1.setText(context.getString(R.string.chip_sort27));
                        break;

                    case 1:
                        chip1.setText(context.getString(R.string.chip_sort22));
                        break;

                    case 2:
                        chip1.setText(context.getString(R.string.chip_sort28));
                        break;

                    case 3:
                        chip1.setText(context.getString(R.string.chip_sort29));
                        break;

                    case 4:
                        chip1.setText(context.getString(R.string.chip_sort30));
                        break;

                    case 5:
                        chip1.setText(context.getString(R.string.chip_sort31));
                        break;

                    case 6:
                        chip1.setText(context.getString(R.string.chip_sort32));
                        break;
                }

                // 0 and 300 are the unset defaults, so chip2 keeps its layout text when neither
                // bound has changed. If only the min is unchanged, chip2 shows the max with an
                // upper-bound suffix; if only the max is unchanged, it shows the min with a
                // lower-bound suffix. When both bounds are set, they share one builder, so the min
                // and a tilde come before the max. For example, min 0 with max 120 takes the first
                // branch.
                if (prefs.getInt("pref_area_1_min_list", 0) == 0 && prefs.getInt("pref_area_1_max_list", 300) == 300) {
                    // do nothing
                } else {
                    if (prefs.getInt("pref_area_1_min_list", 0) == 0) {
                        chip2.setText(StringUtils.rangeText(prefs, "pref_area_1_max_list", 300, new StringBuilder(), "㎡ 이하"));

                    } else if (prefs.getInt("pref_area_1_max_list", 300) == 300) {
                        chip2.setText(StringUtils.rangeText(prefs, "pref_area_1_min_list", 0, new StringBuilder(), "㎡ 이상"));

                    } else {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.rangeText(prefs, "pref_area_1_min_list", 0, builder, "~");
                        chip2.setText(StringUtils.rangeText(prefs, "pref_area_1_max_list", 300, builder, "㎡"));

                    }
                }

                // chip3 follows the same rules for the second area pair, again with 0 and 300 as
                // the unset defaults.
                if (prefs.getInt("pref_area_2_min_list", 0) == 0 && prefs.getInt("pref_area_2_max_list", 300) == 300) {
                    // do nothing
                } else {
                    if (prefs.getInt("pref_area_2_min_list", 0) == 0) {
                        chip3.setText(StringUtils.rangeText(prefs, "pref_area_2_max_list", 300, new StringBuilder(), "㎡ 이하"));

                    } else if (prefs.getInt("pref_area_2_max_list", 300) == 300) {
                        chip3.setText(StringUtils.rangeText(prefs, "pref_area_2_min_list", 0, new StringBuilder(), "㎡ 이상"));

                    } else {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.rangeText(prefs, "pref_area_2_min_list", 0, builder, "~");
                        chip3.setText(StringUtils.rangeText(prefs, "pref_area_2_max_list", 300, builder, "㎡"));

                    }
                }

                // chip4 follows the same rules for the first price pair, whose unset defaults are
                // 0 and 30, using the price suffixes.
                if (prefs.getInt("pref_price_1_min_list", 0) == 0 && prefs.getInt("pref_price_1_max_list", 30) == 30) {
                    // do nothing
                } else {
                    if (prefs.getInt("pref_price_1_min_list", 0) == 0) {
                        chip4.setText(StringUtils.rangeText(prefs, "pref_price_1_max_list", 30, new StringBuilder(), "억 이하"));

                    } else if (prefs.getInt("pref_price_1_max_list", 30) == 30) {
                        chip4.setText(StringUtils.rangeText(prefs, "pref_price_1_min_list", 0, new StringBuilder(), "억 이상"));

                    } else {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.rangeText(prefs, "pref_price_1_min_list", 0, builder, "~");
                        chip4.setText(StringUtils.rangeText(prefs, "pref_price_1_max_list", 30, builder, "억"));

                    }
                }

                // chip5 follows the same rules for the second price pair, also with defaults 0 and
                // 30.
                if (prefs.getInt("pref_price_2_min_list", 0) == 0 && prefs.getInt("pref_price_2_max_list", 30) == 30) {
                    // do nothing
                } else {
                    if (prefs.getInt("pref_price_2_min_list", 0) == 0) {
                        chip5.setText(StringUtils.rangeText(prefs, "pref_price_2_max_list", 30, new StringBuilder(), "억 이하"));

                    } else if (prefs.getInt("pref_price_2_max_list", 30) == 30) {
                        chip5.setText(StringUtils.rangeText(prefs, "pref_price_2_min_list", 0, new StringBuilder(), "억 이상"));

                    } else {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.rangeText(prefs, "pref_price_2_min_list", 0, builder, "~");
                        chip5.setText(StringUtils.rangeText(prefs, "pref_price_2_max_list", 30, builder, "억"));

                    }
                }

                // The year chip treats a min of 1960 and a max equal to the current calendar year
                // as unset. The max is read through StringUtils.getPrefInt and formatted with
                // yearRangeText, while the min uses rangeText like the other chips. For example,
                // min 1995 with the max at the current year takes the second branch and shows only
                // 1995 with its lower-bound suffix. Calendar.getInstance uses the default time
                // zone, so the current year is the local one.
                if (prefs.getInt("pref_year_auction_min_list", 1960) == 1960 &&
                        StringUtils.getPrefInt(1, prefs ,"pref_year_auction__max_list") ==
                                Calendar.getInstance().get(Calendar.YEAR)) {
                    // do nothing
                } else {
                    if (prefs.getInt("pref_year_auction_min_list", 1960) == 1960) {
                        chip6.setText(StringUtils.yearRangeText(1, prefs, "pref_year_auction__max_list",
                                new StringBuilder(), "년 이전"));
                    } else if (StringUtils.getPrefInt(1, prefs ,"pref_year_auction__max_list") ==
                            Calendar.getInstance().get(Calendar.YEAR)) {
                        chip6.setText(StringUtils.rangeText(prefs, "pref_year_auction_min_list", 1960, new StringBuilder(), "년 이후"));

                    } else {
                        StringBuilder builder = new StringBuilder();
                        StringUtils.rangeText(prefs, "pref_year_auction_min_list", 1960, builder, "~");
                        chip6.setText(StringUtils.yearRangeText(1, prefs, "pref_year_auction__max_list",
                                builder, "년"));
                    }
                }

                // Listeners are attached only to header holders, once each time such a holder is
                // created.
                chip1.setOnClickListener(new TmpTabZeroListener(this));
                chip2.setOnClickListener(new TmpTabOneListener(this));
                chip3.setOnClickListener(new TmpTabTwoListener(this));
                chip4.setOnClickListener(new TabThreeClickListener(this));
                chip5.setOnClickListener(new TmpTabFourListener(this));
                chip6.setOnClickListener(new TabFiveClickListener(this));

            }

        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AuctionViewHolder auctionHolder = (AuctionViewHolder) holder;

        // Header holders need no binding. Their chip texts were fixed when the holder was
        // constructed, so a preference change shows only on a newly created header holder.
        if(!auctionHolder.isHeader) {

            final Priority priority = Priority.HIGH;
            final DecodeFormat format = DecodeFormat.PREFER_RGB_565;

            // Shifts by one for the header: position 1 reads items.get(0), and the last position,
            // items.size(), reads the last element.
            Listing item = items.get(position - 1);
            Resources r = context.getResources();
            // Converts dp to pixels for the display density, truncated by the int cast; at density
            // 2.0, 8 dp becomes 16 px and 4 dp becomes 8 px.
            int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
            int px4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());

            // New params on every bind force full width and content height, whatever inflation had
            // set.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);

            // The first item gets an 8 dp top gap, the last item an 8 dp bottom gap, and all
            // others 4 dp. With one item, position 1 also equals items.size(), but the first
            // branch wins, so that row gets 8 dp on top and 4 dp at the bottom.
            if (position == 1) {
                holder.itemView.setPadding(px8, px8, px8, px4);

            } else if (position == items.size()) {
                holder.itemView.setPadding(px8, px4, px8, px8);

            } else {
                holder.itemView.setPadding(px8, px4, px8, px4);
            }

            holder.itemView.setOnClickListener(new TmpScrollClickListener(this, auctionHolder));

            // tradeType must be non-null, since equals is called on it. When it is empty, a fixed
            // image loads with no failure listener and the noImage label shows.
            if(item.tradeType.equals("")) {
                Glide.with(context)
                        .load("https://images.example/apt/link/" +
                                "SE003575.jpg")
                        .apply(RequestOptions.formatOf(format)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .priority(priority)
                        ).into(auctionHolder.thumbnail);


                auctionHolder.noImage.setVisibility(View.VISIBLE);

            } else {
                RequestManager requestManager = Glide.with(context);
                // The image address comes from the base builder, the shifted listing's status and
                // the .jpg suffix; ImageLoadListener receives the unshifted adapter position.
                StringUtils.loadImage(new StringBuilder()
                                        .append("https://images.example/apt/link/"),
                                items.get(position - 1).status, ".jpg", requestManager)
                        .apply(RequestOptions.formatOf(format)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .priority(priority)
                        ).listener(new ImageLoadListener(this, position, auctionHolder))
                        .into(auctionHolder.thumbnail);

                auctionHolder.noImage.setVisibility(View.GONE);

            }


            // An address of "0" gives the street with a fixed suffix; any other address is added
            // in parentheses after the street.
            if(item.address.equals("0")) {
                StringUtils.appendToView(new StringBuilder(), item.street, " (미확인)", auctionHolder.title);

            } else {
                StringUtils.appendToView(new StringBuilder().append(item.street).append(" ("), item.address, ")",
                        auctionHolder.title);

            }

            auctionHolder.date.setText(item.shortCode());
            auctionHolder.area1.setText(item.exclusiveAreaText());
            auctionHolder.category.setText(item.parkingInfo + " (" +
                    ((int) ( (double) item.getDepositUnit() / (double) item.getPriceUnit() * 100)) + "%)");

            auctionHolder.category.setText(item.parkingInfo);
            auctionHolder.price1.setText(item.getPriceText());
            auctionHolder.price2.setText(item.getDepositText());

            // Only a supplyArea of exactly 0 shows the txt_card_none text.
            if(item.supplyArea == 0) {
                auctionHolder.area2.setText(context.getString(R.string.txt_card_none));
            } else {
                auctionHolder.area2.setText(item.supplyAreaText());
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // View type 0 is the header because getItemViewType returns the position. headerMode must
        // be set before the holder is constructed, since the constructor copies it.
        if(viewType == 0) {
            headerMode = true;
            v = LayoutInflater.from(context).inflate(R.layout.header_auction, parent, false);

        } else {
            headerMode = false;
            v = LayoutInflater.from(context).inflate(R.layout.list_auction_1, parent, false);

        }

        return new AuctionViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, which is what marks position 0 as the header and
        // keeps a header holder from being recycled into an item row.
        return position;
    }

}
