/* Stand-in for MaterialShowcaseView, which no registry here serves: a plain overlay with the text and a dismiss button over the activity. */
package uk.co.deanwild.materialshowcaseview.target;

import android.view.View;

public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
