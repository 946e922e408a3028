/*
 * Shows a channel header followed by a list of videos in one RecyclerView. Position 0 is the
 * header, bound from a Bookmark: title as channel name, memo as banner image and type as channel
 * icon. Each later position p binds RegionInfo p - 1: detail as thumbnail, dong as title, and a
 * relative age from the province timestamp as subtitle. onCreateViewHolder sets headerMode and,
 * for the header, bannerParams; the VideoViewHolder constructor reads both at once, so they must
 * be set before the holder is built.
 */
package app.ui.list;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;

import app.model.Bookmark;
import app.model.RegionInfo;
import app.util.AreaFormatter;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public class VideoListAdapter extends RecyclerView.Adapter {

    public Context context; // 어댑터에서 사용될 컨텍스트
    public List<RegionInfo> videos;
    /**
     * Built only when the header view is created, then applied to the banner in the holder
     * constructor.
     */
    public ConstraintLayout.LayoutParams bannerParams;
    public Bookmark header;
    public boolean headerMode = false;

    public VideoListAdapter(Context context, List<RegionInfo> videos, Bookmark header) {
        this.context = context;
        this.videos = videos;
        this.header = header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            headerMode = true;
            view = LayoutInflater.from(context).inflate(R.layout.header_item_youtube, parent, false);
            // The banner takes the full screen width and 0.2734 of it as height; at 1080px wide,
            // the product 295.27 is cut to 295px.
            bannerParams = new ConstraintLayout.LayoutParams(
                    AreaFormatter.getScreenWidth(context),
                    (int)(AreaFormatter.getScreenWidth(context) * 0.2734f)
            );

        } else {
            headerMode = false;
            view = LayoutInflater.from(context).inflate(R.layout.list_item_apt, parent, false);
        }

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        if (holder.isHeader) {
            DecodeFormat format = DecodeFormat.PREFER_RGB_565;
            Priority priority = Priority.HIGH;

            holder.channelName.setText(header.title);
            if (header.memo.equals("")) {
                // A resource load carries the app version and night mode in its cache signature.
                Glide.with(context).load(R.drawable.mypage).into(holder.banner);
            } else {
                // A non-empty memo is the banner source, decoded as RGB_565, with the source data
                // kept in the disk cache.
                Glide.with(context).load(header.memo)
                        .apply(RequestOptions.formatOf(format)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .priority(priority))
                        .into(holder.banner);
            }
            // header.type is the channel icon's source, with the same options.
            Glide.with(context)
                    .load(header.type)
                    .apply(RequestOptions.formatOf(format)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .priority(priority))
                    .into(holder.channelIcon);

        } else {
            RegionInfo video = videos.get(position - 1);
            // Thumbnails decode as ARGB_8888 and cache both source and transformed results
            // (DiskCacheStrategy.ALL), unlike the header's RGB_565 images.
            Glide.with(context).load(video.detail).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.thumbnail);
            holder.itemView.setOnClickListener(new VideoClickListener(this, holder));
            holder.title.setText(video.dong);
            TextView t = holder.subtitle;
            androidx.core.os.ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

            Date createDate = null;
            try {
                // The pattern holds a literal Z, so the zone comes from setTimeZone and the text
                // is read as UTC. On a ParseException createDate stays null and the subtitle is
                // set empty.
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                createDate = utcFormat.parse(video.province);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 현재시간 생성
            Date taday = new Date();

            String diffTime = "";
            if (createDate != null) {
                long curTime = taday.getTime();
                long regTime = createDate.getTime();
                long diffTimeCal = (curTime - regTime);
                // Every unit comes from the elapsed milliseconds by integer division: days by
                // 86,400,000, then years as 365 days, months as 30 and weeks as 7.
                long diffDay = diffTimeCal / (24*60*60*1000);
                int diffYear = (int) (diffDay / 365);
                int diffMonth = (int) (diffDay / 30);
                int diffWeek = (int) (diffDay / 7);
                int diffDayInt = (int) diffDay;
                int diffHour = (int) (diffTimeCal / (60*60*1000));
                int diffMin = (int) (diffTimeCal / (60*1000));

                // The largest non-zero unit wins, and months are checked before weeks: 29 days
                // gives 4주 전, 30 days 1개월 전, 364 days 12개월 전 and 365 days 1년 전. Under an hour
                // falls to minutes, so a fresh item shows 0분 전. A future timestamp makes every
                // count negative, which also lands in the minute branch.
                if (diffYear > 0) {
                    diffTime = StringUtils.concat(new StringBuilder(), diffYear, "년 전"); // 년전
                } else if (diffMonth > 0) {
                    diffTime = StringUtils.concat(new StringBuilder(), diffMonth, "개월 전"); // 개월전
                } else if (diffWeek > 0) {
                    diffTime = StringUtils.concat(new StringBuilder(), diffWeek, "주 전"); // 주전
                } else if (diffDayInt > 0) {
                    diffTime = StringUtils.concat(new StringBuilder(), diffDayInt, "일 전"); // 일전
                } else if (diffHour > 0) {
                    diffTime = StringUtils.concat(new StringBuilder(), diffHour, "시간 전"); // 시간전
                } else {
                    diffTime = StringUtils.concat(new StringBuilder(), diffMin, "분 전"); // 분전
                }
            }
            t.setText(diffTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // 리스트 아이템 수 + 1 (헤더 아이템)
        return videos.size() + 1;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        // View Holder 를 이용하여 findViewById 로 호출한 View 를 저장해둔다
        public boolean isHeader;

        public ImageView banner;
        public ImageView thumbnail;
        public TextView title;
        public TextView subtitle;

        public ImageView channelIcon;
        public TextView channelName;

        public VideoViewHolder(View v) {
            super(v);

            // Copied from headerMode; it decides which set of views this holder looks up.
            isHeader = headerMode;
            if (!isHeader) {
                thumbnail = v.findViewById(R.id.iv_thumbnail);
                title = v.findViewById(R.id.tv_title);
                subtitle = v.findViewById(R.id.tv_subtitle);
            } else {
                channelIcon = v.findViewById(R.id.iv_channel);
                channelName = v.findViewById(R.id.tv_channel);
                banner = v.findViewById(R.id.iv_banner);
                // bannerParams was built by onCreateViewHolder just before this header holder.
                banner.setLayoutParams(bannerParams);

            }
        }
    }
}
