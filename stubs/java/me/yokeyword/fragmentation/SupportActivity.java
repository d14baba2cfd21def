// Stand-in for the Fragmentation (fragmentationx) library (not served here): only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Activity with the Fragmentation-style API on {@link #getSupportFragmentManager()}. A back press
 * goes to the top shown fragment (its children first); if none handles it,
 * {@link #onBackPressedSupport()} pops the back stack or finishes.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @Override
    public void onBackPressed() {
        if (SupportHelper.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** More than one back-stack entry: pop the top one; otherwise finish the activity. */
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Replaces the content of containerId with toFragment, on the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * allowAnimation is ignored in this stub, unlike Fragmentation, which uses it to decide
     * whether the root fragment's enter animation runs.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment,
                                 boolean addToBackStack, boolean allowAnimation) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment,
                addToBackStack);
    }

    public void pop() {
        SupportHelper.pop(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }
}
