/*
 * Fragment counterpart of the Java activity base: it passes the layout id up to JMavFragment,
 * lazily makes a MiuixDelegate and gives empty ILogic callbacks.
 */
package com.xiaomi.mitv.vpa.app;

import com.android.lib.uicommon.support.JMavFragment;
import com.xiaomi.mitv.vpa.app.internal.ILogic;
import com.xiaomi.mitv.vpa.app.internal.MiuixDelegate;

public abstract class MiuixFragmentForJava extends JMavFragment implements ILogic {

    public MiuixFragmentForJava(int layoutId) {
        super(layoutId);
    }

    private MiuixDelegate miuixDelegate;
    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, so the
     * first call must come while it is attached; the delegate then keeps that context.
     */
    protected synchronized  MiuixDelegate getMiuixDelegate() {
        if (miuixDelegate == null) {
            miuixDelegate = new MiuixDelegate(requireContext());
        }

        return miuixDelegate;
    }

    @Override
    public void onLoadingViewClicked() {

    }

    @Override
    public void onErrorViewClicked() {

    }

    @Override
    public void onEmptyViewClicked() {

    }
}
