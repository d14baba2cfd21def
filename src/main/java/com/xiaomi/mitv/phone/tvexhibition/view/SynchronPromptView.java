/*
 * Inflates view_synchron_prompt straight into this frame at construction, so the layout's root
 * becomes a child of this view.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.mitv.phone.tvexhibition.R;

/**
 * One prompt of the template sync bar (view_synchron_prompt).
 */
public class SynchronPromptView extends FrameLayout {

    public SynchronPromptView(@NonNull Context context) {
        // Passes null attributes so construction from code and from XML share the same inflation.
        this(context, null);
    }

    public SynchronPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_synchron_prompt, this);
    }
}
