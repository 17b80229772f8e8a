// Stand-in for the MaterialShowcaseView tutorial library (no registry serves it): only what the app
// calls. See MaterialShowcaseSequence.
package uk.co.deanwild.materialshowcaseview;

/** Settings shared by a sequence's items: the delay before each one shows. */
public class ShowcaseConfig {
    private long delay;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
