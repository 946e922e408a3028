package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;

/**
 * Shows the two price range thumbs as text in 억 units.
 */
public final class PriceRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView minView;
    public final TextView maxView;

    @Override
    public final void valueChanged(Number leftValue, Number rightValue) {
        TextView minView2 = this.minView;
        TextView maxView2 = this.maxView;
        int i = AuctionListFragment.DEFAULT_VALUE;
        minView2.setText(leftValue.intValue() + "억");
        // 30 is the top of the slider and shows as unbounded (∞) instead of "30억".
        if (rightValue.intValue() == 30) {
            maxView2.setText("∞");
            return;
        }
        StringBuilder sb = new StringBuilder();

        StringUtils.setNumberText(rightValue, sb, "억", maxView2);
    }

    public PriceRangeListener(TextView minView, TextView maxView) {
        this.minView = minView;
        this.maxView = maxView;
    }
}
