/*
 * Click handler that opens the homepage of the school in the clicked row with an ACTION_VIEW
 * intent, started from the adapter's fragment.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

/**
 * 리스트 아이템 정보 버튼 리스너
 */
public final class ListItemUrlClickListener implements View.OnClickListener {
	public final EducationReportFragment.SchoolAdapter adapter;
	public final EducationReportFragment.SchoolAdapter.SchoolViewHolder viewHolder;
	public ListItemUrlClickListener(EducationReportFragment.SchoolAdapter adapter, EducationReportFragment.SchoolAdapter.SchoolViewHolder v) {
		this.adapter = adapter;
		this.viewHolder = v;
	}
	@Override public final void onClick(final View v) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.schools.get(viewHolder.getAdapterPosition()).homepage));
			adapter.fragment.startActivity(intent);
		}
		catch(final Exception e) {
			// Any exception, such as ActivityNotFoundException when no app handles the URI, is
			// logged and a short toast says the URL is unavailable; this step casts the fragment's
			// context to ReportActivity.
			e.printStackTrace();
			((ReportActivity) adapter.fragment.context).showShortToast(adapter.fragment.context.getString(R.string.toast_not_available_url));
		}
	}
}
