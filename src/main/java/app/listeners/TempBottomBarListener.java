package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;
import com.iammert.library.readablebottombar.ReadableBottomBar;

import java.util.Objects;

public final class TempBottomBarListener implements ReadableBottomBar.ItemSelectListener {
    public final TempActivity activity;

    public TempBottomBarListener(TempActivity activity) {
        this.activity = activity;
    }

    /**
     * Same page mapping as the main bottom bar: tab index equals pager page, and only 0 to 3 are
     * handled.
     */
    @Override
    public final void onItemSelected(int position) {
        TempActivity this$0 = this.activity;
        Objects.requireNonNull(this$0);
        switch (position) {
            case 0:
                this$0.mViewPager.setCurrentItem(0);
                break;
            case 1:
                this$0.mViewPager.setCurrentItem(1);
                break;
            case 2:
                this$0.mViewPager.setCurrentItem(2);
                break;
            case 3:
                this$0.mViewPager.setCurrentItem(3);
                break;
        }
    }
}
