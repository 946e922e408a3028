/* Stand-in for MaterialShowcaseView, which no registry here serves: a plain overlay with the text and a dismiss button over the activity. */
package uk.co.deanwild.materialshowcaseview.target;

import android.view.View;

public interface Target {
    View getView();
}
