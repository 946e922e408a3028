/*
 * AppBarLayout drag callback whose canDrag always returns false, so the app bar cannot be dragged;
 * the activity argument is ignored.
 */
package app.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.cyletia.homefinder_direct.Ui.TempActivity;

public class NoDragCallback extends AppBarLayout.Behavior.DragCallback {

    public NoDragCallback (TempActivity activity) {
    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
