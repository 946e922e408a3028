/* Stand-in for MaterialShowcaseView, which no registry here serves: a plain overlay with the text and a dismiss button over the activity. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.target.Target;

/** Shows its content text and dismiss button over the activity until the button is tapped. */
public class MaterialShowcaseView extends FrameLayout {
    private final Activity activity;
    private final TextView contentView;
    private final Button dismissButton;
    private Target target;
    private ShowcaseConfig config;
    private boolean dismissOnTouch;
    private Runnable onDismissed;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        dismissButton = new Button(activity);
        dismissButton.setOnClickListener(v -> hide());
        column.addView(contentView);
        column.addView(dismissButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (dismissOnTouch) {
                hide();
            }
        });
    }

    /**
     * The target is only kept: the overlay covers the whole window with no highlighted spot,
     * unlike the library.
     */
    public void setTarget(Target target) {
        this.target = target;
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setDismissText(CharSequence text) {
        dismissButton.setText(text);
    }

    public void setMaskColour(int colour) {
        setBackgroundColor(colour);
    }

    public void setDismissTextColor(int colour) {
        dismissButton.setTextColor(colour);
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /**
     * Shown at once with the config ignored, where the library waits the configured delay and
     * fades in.
     */
    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }
}
