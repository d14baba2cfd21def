// Stand-in for the Fragmentation (fragmentationx) library (not served here): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment with the Fragmentation-style API. Child fragments go into {@link #getChildFragmentManager()};
 * {@link #onSupportVisible()} / {@link #onSupportInvisible()} follow resume/pause and show/hide,
 * and pass down to shown children.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /** The activity this fragment is attached to (set in onAttach). */
    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;

    public SupportFragment() {
        super();
    }

    public SupportFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        dispatchSupportVisible(!hidden && isParentVisible());
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return !parent.isHidden() && parent.isResumed();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden() && child.isResumed()
                    && child.getUserVisibleHint()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** @return true when handled; false lets the parent fragment or the activity handle it. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- keyboard ----

    protected void hideSoftInput() {
        View view = getView();
        if (view == null && _mActivity != null) {
            view = _mActivity.getWindow().getDecorView();
        }
        SupportHelper.hideSoftInput(view);
    }

    protected void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    // ---- child fragment transactions ----

    /** Replaces the content of containerId with toFragment, on the child back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * allowAnim is ignored in this stub, unlike Fragmentation, which uses it to decide whether the
     * child root fragment's enter animation runs.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment,
                                 boolean addToBackStack, boolean allowAnim) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    /** Adds all fragments to containerId and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition,
                                         ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition,
                toFragments);
    }

    /** Shows showFragment and hides every other child fragment. */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }
}
