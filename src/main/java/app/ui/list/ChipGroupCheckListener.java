package app.ui.list;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class ChipGroupCheckListener implements ChipGroup.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(ChipGroup chipView, int chipId) {
		// The item index is read from a fixed offset: child index = chipId - 99, so id 101 selects
		// the third chip.
		// chip ids start at 99, so this gives the child index
		int selectedIndex = chipId - 99;
		Chip chip = (Chip) chipView.getChildAt(selectedIndex);
		// An id outside the group's children gives null and the change is ignored.
		if(chip != null) {
			MainActivity activity = (MainActivity) host.context;
			String name = chip.getText().toString();
			// The chip index is saved on the activity before the filter is applied by the chip's
			// label.
			activity.retryCount = selectedIndex;
			activity.auctionFragment.filterListings(name, false);
		}
	}

	public ChipGroupCheckListener(MixedAdapter host) {
		this.host = host;
	}

	public final MixedAdapter host;
}
