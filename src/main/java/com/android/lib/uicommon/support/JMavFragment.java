/*
 * BaseFragment for Java subclasses. onViewCreated runs the base setup first and then hands the
 * view to onViewCreatedCompat, and invalidate does nothing, so subclasses need not react to
 * Mavericks state.
 */
package com.android.lib.uicommon.support;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link BaseFragment} for the Java fragments: they set up their views in
 * {@link #onViewCreatedCompat} and need not implement {@link #invalidate()}.
 */
public abstract class JMavFragment extends BaseFragment {

    public JMavFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedCompat(view, savedInstanceState);
    }

    /**
     * Empty by default; override it instead of onViewCreated.
     */
    protected void onViewCreatedCompat(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void invalidate() {
    }
}
