// Stand-in for the Fragmentation (fragmentationx) library (not served here): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keyboard helpers, plus the fragment transactions shared by {@link SupportActivity} and
 * {@link SupportFragment} (package-private). Every fragment is added with its class name as tag.
 */
public final class SupportHelper {

    private SupportHelper() {
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    // ---- shared transaction code ----

    static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    static Fragment asFragment(ISupportFragment fragment) {
        if (!(fragment instanceof Fragment)) {
            throw new IllegalArgumentException(fragment + " is not an androidx Fragment");
        }
        return (Fragment) fragment;
    }

    /** Commits, then runs the transaction at once unless the manager is busy executing. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
        executePending(fm);
    }

    static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // Already executing transactions: the queued one runs right after.
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to,
                         boolean addToBackStack) {
        Fragment f = asFragment(to);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, f, tag(f));
        if (addToBackStack) {
            ft.addToBackStack(tag(f));
        }
        commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition,
                                 ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = asFragment(fragments[i]);
            if (!f.isAdded()) {
                ft.add(containerId, f, tag(f));
            }
            if (i == showPosition) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    /** Shows {@code show}; hides {@code hide}, or every other fragment of fm when it is null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == null || show == hide) {
            return;
        }
        Fragment showF = asFragment(show);
        List<Fragment> all = fm.getFragments();
        if (!all.contains(showF)) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(showF);
        if (hide == null) {
            for (Fragment f : all) {
                if (f != showF && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (all.contains(hide)) {
            ft.hide(asFragment(hide));
        }
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        if (fm.isStateSaved() || fm.getBackStackEntryCount() == 0) {
            return;
        }
        fm.popBackStack();
        executePending(fm);
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        Fragment byTag = fm.findFragmentByTag(cls.getName());
        if (byTag != null && byTag.getClass() == cls) {
            return (T) byTag;
        }
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == cls) {
                return (T) f;
            }
        }
        return null;
    }

    /** The last added fragment of fm that is an ISupportFragment. */
    static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof ISupportFragment && f.isAdded()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /**
     * Back press for the fragments of fm: the topmost shown fragment's children get it first, then
     * the fragment itself. @return true when some fragment handled it.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden()
                    && f.getUserVisibleHint()) {
                if (dispatchBackPressed(f.getChildFragmentManager())) {
                    return true;
                }
                return ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
