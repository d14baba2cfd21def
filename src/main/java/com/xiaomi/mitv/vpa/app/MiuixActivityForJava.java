/*
 * Activity base for Java screens that lazily makes one MiuixDelegate bound to itself and gives
 * empty defaults for the ILogic click callbacks, which subclasses override as needed.
 */
package com.xiaomi.mitv.vpa.app;

import com.android.lib.uicommon.support.JMavActivity;
import com.xiaomi.mitv.vpa.app.internal.ILogic;
import com.xiaomi.mitv.vpa.app.internal.MiuixDelegate;

public class MiuixActivityForJava extends JMavActivity implements ILogic{
    private MiuixDelegate miuixDelegate;
    /**
     * synchronized, so concurrent first calls still create only one delegate.
     */
    protected synchronized MiuixDelegate getMiuixDelegate() {
        if (miuixDelegate == null) {
            miuixDelegate = new MiuixDelegate(this);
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
