/*
 * Base for activities that injects routed arguments on create, logs lifecycle and key events, and
 * offers helpers for toasts, main-thread posting, dismissing a loading dialog and lifecycle-scoped
 * disposal. onCreate records the current thread id and a main-looper Handler. showToast compares
 * the caller's thread against that id to decide whether to show the toast at once or post it.
 * post, hideLoading and showToast therefore depend on onCreate having run first.
 */
package com.xiaomi.common_lib.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.common_lib.core.utils.L;

public abstract class BaseActivity extends FragmentActivity {


    private String lastToastText;
    protected Handler handler;
    /**
     * Captured in onCreate on the thread that runs it; showToast shows toasts directly only when
     * called from this same thread.
     */
    private int tid;
    private Dialog mLoadingDialog;

    /**
     * Window in milliseconds (2000) in which a repeat of the last toast text is dropped.
     */
    private static final long TOAST_INTERNAL = 2 * 1000L;
    private long lastToastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过ARouter完成参数注入
        ARouter.getInstance().inject(this);
        tid = Process.myTid();
        handler = new Handler(Looper.getMainLooper());
        L.base.d("%s onCreate ", this);
    }

    protected void observeData() {
    }

    protected void loadData() {
    }

    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.base.d("%s onResume ", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.base.d("%s onPause ", this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.base.d("%s onRestart ", this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.base.d("%s onStart ", this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.base.d("%s onStop ", this);
    }

    protected void showToast(String msg) {
        showToast(msg, false);
    }

    protected void showToast(final String msg, final boolean isLong) {
        if (msg == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: "Saved" shown at t=0, then "Saved" again at t=1500 is skipped because 1500 <
        // 2000; a different text, or the same text at t=2000, is shown.
        if (now - lastToastTime < TOAST_INTERNAL && msg.equals(lastToastText)) {
            return;
        }

        if (tid == Process.myTid()) {
            if (isLong) {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Calls from other threads hand the toast to the main-looper handler, so it appears
            // after this method returns.
            post(() -> {
                if (isLong) {
                    Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Recorded on the calling thread even for posted toasts, so the throttle window counts
        // from the request, not from when the toast appears.
        lastToastTime = System.currentTimeMillis();
        lastToastText = msg;
    }

    protected void post(Runnable r) {
        handler.post(r);
    }

    protected void showLoading() {
    }

    protected void hideLoading() {
        // Dismissal runs on the main thread via the handler, and the field is cleared so a later
        // call finds no dialog to dismiss.
        post(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        });
    }

    protected boolean isValidContext(Activity activity) {
        // An activity that is finishing or already destroyed counts as invalid.
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    protected AutoDisposeConverter<?> autoDispose() {
        // Streams converted with this are disposed at the lifecycle event that matches the one
        // current at subscription, for example subscribed in onStart and disposed in onStop.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭加载框
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        L.base.d("%s onDestroy ", this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        L.keyevent.d("%s dispatchKeyEvent : %s", this, event.toString());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.keyevent.d("%s onBackPressed ", this);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.keyevent.d("%s onKeyDown : %s", this, event.toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        L.keyevent.d("%s onKeyLongPress : %s", this, event.toString());
        return super.onKeyLongPress(keyCode, event);
    }
}
