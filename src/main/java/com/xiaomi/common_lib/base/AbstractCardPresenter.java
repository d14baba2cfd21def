/*
 * Adapts the Leanback Presenter callbacks to typed card hooks: creating a view holder wraps the
 * view from onCreateView, and bind and unbind unwrap the holder's view and cast it and the item to
 * the subclass's T and D types.
 */
package com.xiaomi.common_lib.base;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

public abstract class AbstractCardPresenter<T extends BaseCardView,D extends Parcelable> extends Presenter {
    private static final String TAG = "AbstractCardPresenter";

    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        T view = onCreateView();
        return new Presenter.ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder,Object item) {
        // Both casts are unchecked, so an item of the wrong class fails with a ClassCastException
        // only when it is bound.
        onBindViewHolder((D)item,(T)viewHolder.view);
    }
    @Override
    public final void onUnbindViewHolder(final ViewHolder viewHolder) {
        onUnbindViewHolder((T)viewHolder.view);
    }

    protected abstract T onCreateView();
    public abstract void onBindViewHolder(D item,T cardView);

    public void onUnbindViewHolder(final T cardView) {
    }
}
