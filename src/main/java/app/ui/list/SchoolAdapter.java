/*
 * Shows SchoolInfo rows whose width comes from the screen width. onCreateViewHolder computes the
 * thumbnail size into the layoutParams field just before it builds the holder, whose constructor
 * applies that size. Binding loads a Glide thumbnail from fax or a fixed placeholder, fills the
 * text fields, and underlines two links: one dials through DialClickListener and one opens a page
 * through OpenUrlClickListener.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyletia.homefinder_direct.R;

import java.util.List;

import app.model.SchoolInfo;
import app.util.AreaFormatter;

// 학교정보 RecyclerView Adapter Class
public class SchoolAdapter extends RecyclerView.Adapter {

    // Context
    public Context context;

    // Layout parameters for each school thumbnail
    public ConstraintLayout.LayoutParams layoutParams;

    // Data Source (container of main data)
    public List<SchoolInfo> items;

    /**
     * Keeps the given context and list references, and does not copy them.
     */
    public SchoolAdapter(Context context, List<SchoolInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 36dp in pixels
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, context.getResources().getDisplayMetrics());

        // Inflate item view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_flat_school, parent, false);

        // Set item width from the screen width
        ViewGroup.LayoutParams recyclerParams = view.getLayoutParams();
        // Width is (screen width − 36dp) / 1.2. On a 1080px screen at density 3.0 that is (1080 −
        // 108) / 1.2 = 810, and the thumbnail is then 810 × (int)(810 / 1.95) = 415.
        recyclerParams.width = (int) ((AreaFormatter.getScreenWidth(context) - px) / 1.2);

        // Set layout parameters for the thumbnail
        layoutParams = new ConstraintLayout.LayoutParams(recyclerParams.width, (int)(recyclerParams.width / 1.95));

        // Create ViewHolder
        return new SchoolViewHolder(view);
    }

    /**
     * The count is the full list size, with no cap.
     */
    @Override
    public int getItemCount() {
        // Number of data
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

        // ViewHolder
        SchoolViewHolder holder = (SchoolViewHolder) holder_;

        // RequestOptions
        RequestOptions requestOptions = RequestOptions
                .formatOf(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // Current school item
        SchoolInfo school = items.get(position);

        // An empty fax selects the placeholder image and shows the no-image label. A non-empty fax
        // becomes the image prefix, for example "p/" loads "p/1.jpg".
        if (school.fax.equals("")) {
            // Default Image
            holder.noImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load("https://images.example/education/%EC%84%9C%EC%9A%B8%ED%8A%B9%EB%B3%84%EC%8B%9C/%EB%A7%88%ED%8F%AC%EA%B5%AC/%EC%83%81%EC%95%94%EB%8F%99/%EC%83%81%EC%95%94%EA%B3%A0%EB%93%B1%ED%95%99%EA%B5%90/1.jpg")
                    .apply(requestOptions.priority(Priority.HIGH))
                    .into(holder.thumbnail);
        } else {
            holder.noImage.setVisibility(View.GONE);
            Glide.with(context)
                    .load(new StringBuilder().append(items.get(position).fax).append("1.jpg").toString())
                    .apply(requestOptions.priority(Priority.HIGH))
                    .into(holder.thumbnail);
        }

        // The title is the region plus the first four characters of the founded-date text, for
        // example "R" and "1995-03-01" give "R (1995)". Text shorter than four characters makes
        // substring throw.
        holder.title.setText(items.get(position).region + " (" + items.get(position).getFoundedDateText().substring(0, 4) + ")");

        // The address view shows the phone field.
        holder.address.setText(items.get(position).phone);

        // A name equal to "고등학교" gets the full description; any other name gets the level
        // description.
        if (school.name.equals("고등학교")) {
            String category = school.getFullDescription(context.getResources());
            holder.category.setText(category);
        } else {
            String category = school.getLevelDescription(context.getResources());
            holder.category.setText(category);
        }

        holder.studentCount.setText(school.getTotalStudentsText());

        // The underline spans the whole text. The contact view shows the address field, and
        // tapping it dials that value.
        SpannableString contact_text = new SpannableString(items.get(position).address);
        contact_text.setSpan(new UnderlineSpan(), 0, contact_text.length(), 0);
        holder.contact.setText(contact_text);
        holder.contact.setTextColor(Color.parseColor("#034f84"));
        holder.contact.setOnClickListener(new DialClickListener(this, holder));

        // The page link text comes from a string resource. Tapping it opens the school's homepage
        // or shows a toast.
        SpannableString page_text = new SpannableString(context.getString(R.string.txt_repo_edu_etc_1));
        page_text.setSpan(new UnderlineSpan(), 0, page_text.length(), 0);
        holder.page.setText(page_text);
        holder.page.setTextColor(Color.parseColor("#034f84"));
        holder.page.setOnClickListener(new OpenUrlClickListener(this, holder));
    }

    /**
     * This is an inner, non-static class because its constructor reads the adapter's layoutParams
     * field.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder {

        // Thumbnail
        public ImageView thumbnail;

        // No-image label
        public TextView noImage;

        // Title
        public TextView title;

        // Address
        public TextView address;

        //  school level
        public TextView category;

        // Number of students
        public TextView studentCount;

        // Phone number
        public TextView contact;

        // Web address
        public TextView page;

        public SchoolViewHolder(View itemView) {
            super(itemView);

            // thumbnail
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            // Relies on onCreateViewHolder having just set layoutParams, and each holder gets the
            // instance made for it there.
            thumbnail.setLayoutParams(layoutParams);
            noImage = (TextView) itemView.findViewById(R.id.tv_no_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            category = (TextView) itemView.findViewById(R.id.tv_cat);
            studentCount = (TextView) itemView.findViewById(R.id.tv_numOfStd);
            contact = (TextView) itemView.findViewById(R.id.tv_contact);
            page = (TextView) itemView.findViewById(R.id.tv_page);
        }
    }
}
