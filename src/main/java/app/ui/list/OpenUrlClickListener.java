/*
 * Opens the homepage of the school at the holder's current position in whatever app handles
 * ACTION_VIEW. If anything fails, it shows a short toast instead.
 */
package app.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

// 학교 홈페이지 링크로 연결하는 기능이 담긴 Listener
public class OpenUrlClickListener implements View.OnClickListener {

    // Adapter 인스턴스
    public final SchoolAdapter adapter;

    // ViewHolder 인스턴스
    public final SchoolAdapter.SchoolViewHolder holder;

    public OpenUrlClickListener(SchoolAdapter adapter, SchoolAdapter.SchoolViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any exception, such as a null homepage or no app to handle the link, is logged. The
        // toast then needs the context to be a TempActivity.
        try {
            String url = adapter.items.get(holder.getAdapterPosition()).homepage;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            adapter.context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            ((TempActivity)adapter.context).showShortToast(adapter.context.getString(R.string.toast_not_available_url));
        }
    }
}
