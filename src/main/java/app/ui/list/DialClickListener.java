/*
 * Opens the phone dialer with a tel: URI built from the address field of the school at the
 * holder's current position. ACTION_DIAL fills in the number but does not place the call.
 */
package app.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class DialClickListener implements View.OnClickListener {

    public final SchoolAdapter adapter;

    public final SchoolAdapter.SchoolViewHolder holder;

    public DialClickListener(SchoolAdapter adapter, SchoolAdapter.SchoolViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A holder with no position (-1) makes get throw IndexOutOfBoundsException before any
        // intent starts.
        intent.setData(Uri.parse("tel:" + adapter.items.get(holder.getAdapterPosition()).address));
        adapter.context.startActivity(intent);
    }
}
