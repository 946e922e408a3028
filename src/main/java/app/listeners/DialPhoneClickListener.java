/*
 * Click handler that opens the dialer with the phone number of the school in the clicked row,
 * launched from the adapter's fragment.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

/**
 * 전화번호 거는 버튼 리스너
 */
public final class DialPhoneClickListener implements View.OnClickListener {
	public final EducationReportFragment.SchoolAdapter adapter;
	public final EducationReportFragment.SchoolAdapter.SchoolViewHolder viewHolder;
	public DialPhoneClickListener(EducationReportFragment.SchoolAdapter adapter, EducationReportFragment.SchoolAdapter.SchoolViewHolder v) {
		this.adapter = adapter;
		this.viewHolder = v;
	}
	@Override public final void onClick(final View v) {
		final Intent intent = new Intent(Intent.ACTION_DIAL);
		// The row's current adapter position picks the school; ACTION_DIAL only fills in the tel:
		// number and does not place the call.
		intent.setData(Uri.parse(StringUtils.newBuilder("tel:").append(adapter.schools.get(viewHolder.getAdapterPosition()).phone).toString()));
		adapter.fragment.startActivity(intent);
	}
}
