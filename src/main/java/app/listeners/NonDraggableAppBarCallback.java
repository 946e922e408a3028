package app.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class NonDraggableAppBarCallback extends AppBarLayout.Behavior.a_2 {
    public NonDraggableAppBarCallback(MainActivity mainActivity) {
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.a_2
    public boolean a(AppBarLayout appBarLayout) {
        return false;
    }
}
