/* Stand-in for MaterialShowcaseView, which no registry here serves: a plain overlay with the text and a dismiss button over the activity. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Queue;

/** Shows its items one after another, once per sequence id (remembered in preferences). */
public class MaterialShowcaseSequence {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final Queue<MaterialShowcaseView> items = new LinkedList<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        if (config != null) {
            view.setConfig(config);
        }
        items.add(view);
        return this;
    }

    public boolean hasFired() {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).getBoolean(sequenceId, false);
    }

    public void start() {
        if (hasFired()) {
            return;
        }
        showNext();
    }

    /**
     * The sequence is marked done only after its last item is dismissed, so one left midway starts
     * over from the first item, where the library resumes at the step reached.
     */
    private void showNext() {
        MaterialShowcaseView next = items.poll();
        if (next == null) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).edit();
            editor.putBoolean(sequenceId, true).apply();
            return;
        }
        next.setOnDismissed(this::showNext);
        next.show();
    }
}
