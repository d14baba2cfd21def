// Stand-in for the Fragmentation (fragmentationx) library (not served here): only the members this app calls.
package me.yokeyword.fragmentation;

/** An activity whose back press goes to its fragments first, then to {@link #onBackPressedSupport()}. */
public interface ISupportActivity {

    /** Back press that no fragment handled: pop the back stack or finish. */
    void onBackPressedSupport();
}
