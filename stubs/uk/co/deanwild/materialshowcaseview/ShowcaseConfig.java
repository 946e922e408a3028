/* Stand-in for MaterialShowcaseView, which no registry here serves: a plain overlay with the text and a dismiss button over the activity. */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    /**
     * Kept but never read here, unlike the library.
     */
    private long delay = 500;
    private boolean renderOverNavigationBar;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setRenderOverNavigationBar(boolean render) {
        renderOverNavigationBar = render;
    }
}
