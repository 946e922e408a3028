/*
 * Stops the user from dragging the app bar by touch, because canDrag always returns false; the
 * activity argument is ignored.
 */
package app.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class NonDraggableAppBarCallback extends AppBarLayout.Behavior.DragCallback {
    public NonDraggableAppBarCallback(MainActivity mainActivity) {
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
    public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
    }
}
