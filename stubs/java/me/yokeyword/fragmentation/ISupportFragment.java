// Stand-in for the Fragmentation (fragmentationx) library (not served here): only the members this app calls.
package me.yokeyword.fragmentation;

/** A fragment that takes part in back-press dispatch and visible/invisible callbacks. */
public interface ISupportFragment {

    /** @return true when the fragment handled the back press itself. */
    boolean onBackPressedSupport();

    /** Called when the fragment becomes the visible one (resumed, shown, parent visible). */
    void onSupportVisible();

    /** Called when the fragment stops being visible (paused, hidden, parent hidden). */
    void onSupportInvisible();

    boolean isSupportVisible();
}
