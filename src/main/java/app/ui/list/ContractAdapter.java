/*
 * Shows RentTerm records as list_contract rows: a time label, a coloured category badge, area in
 * square metres and pyeong, the floor and a price line. The list is kept by reference, so the row
 * count follows its size and the owner must notify after changes. Padding depends on a row's place
 * in the list, so the outer edges and the gaps between rows come out equal.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RentTerm;

import com.cyletia.homefinder_direct.R;

import app.util.AreaFormatter;
import app.util.StringUtils;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<RentTerm> items;

    public ContractAdapter(Context context, List<RentTerm> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the six views of one row, looked up once when the row is inflated.
     */
    public static class ContractViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView categoryView;
        public final TextView priceView;
        public final TextView exclusiveView;
        public final TextView floorView;
        public final LinearLayout categoryLayout;


        public ContractViewHolder(View view) {
            super(view);
            categoryLayout = view.findViewById(R.id.catLayout);
            timeView = view.findViewById(R.id.tv_time);
            categoryView = view.findViewById(R.id.tv_category);
            priceView = view.findViewById(R.id.tv_price);
            exclusiveView = view.findViewById(R.id.tv_exclusive);
            floorView = view.findViewById(R.id.tv_floor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context but without attaching, because RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_contract, parent, false);

        return new ContractAdapter.ContractViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ContractAdapter.ContractViewHolder holder = (ContractAdapter.ContractViewHolder) viewHolder;
        RentTerm item = items.get(position);

        // Converts 4dp and 8dp to pixels and truncates; at density 3.0 these are 12px and 24px.
        int catPad = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        int thumbPad = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        // Rows get 4dp on inner edges and 8dp on the list's outer edges, so two neighbouring rows
        // leave 4+4 = 8dp between them, the same as the top and bottom. A one-item list takes the
        // first branch: 8dp at the top, 4dp at the bottom.
        if (position == 0) {
            holder.itemView.setPadding(thumbPad, thumbPad, thumbPad, catPad);
        } else if (position == (items.size() - 1)) {
            holder.itemView.setPadding(thumbPad, catPad, thumbPad, thumbPad);
        } else {
            holder.itemView.setPadding(thumbPad, catPad, thumbPad, catPad);
        }
        // Shows characters one to four of time, a dash, then characters five and six. A time
        // shorter than six characters throws StringIndexOutOfBoundsException.
        holder.timeView.setText(item.time.substring(0, 4) + "-" + item.time.substring(4, 6));
        // Only the three listed category strings set a badge colour and label; any other value
        // leaves what this reused row last showed. A null category throws NullPointerException in
        // the String switch.
        switch (item.category) {
            case "매매":
                holder.categoryLayout.setBackgroundColor(context.getResources().getColor(R.color.type_100));
                holder.categoryView.setText(context.getString(R.string.txt_list_ctr_cat_1));
                break;
            case "전세":
                holder.categoryLayout.setBackgroundColor(context.getResources().getColor(R.color.type_200));
                holder.categoryView.setText(context.getString(R.string.txt_list_ctr_cat_2));
                break;
            case "월세":
                holder.categoryLayout.setBackgroundColor(context.getResources().getColor(R.color.type_300));
                holder.categoryView.setText(context.getString(R.string.txt_list_ctr_cat_3));
                break;
        }
        // Shows the stored area and its AreaFormatter pyeong value side by side.
        holder.exclusiveView.setText(item.exclusiveArea + "㎡ ↔ " + AreaFormatter.toPyeong(item.exclusiveArea) + "P");
        holder.floorView.setText(item.floor + context.getString(R.string.txt_index_floor));
        // A nonzero payment picks the two-argument price template and adds the payment text; zero
        // uses the one-argument template with the price only. %,d groups digits by the default
        // locale, so 1234567 shows as 1,234,567 in an English locale.
        if (item.payment != 0) {
            holder.priceView.setText(String.format(
                    context.getString(R.string.txt_list_ctr_price2),
                    String.format("%,d", item.price),
                    StringUtils.concat(new StringBuilder(), item.payment, "")));
        } else {
            holder.priceView.setText(String.format(
                    context.getString(R.string.txt_list_ctr_price1),
                    String.format("%,d", item.price)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
