/*
 * Stacks three prompt views for the sync states stopped-loading, loading and failed, and shows at
 * most one at a time. Each visibility setter forces the other two to GONE before applying the
 * given value to its own view. Clicks on the stopped and failed prompts go to caller listeners
 * through fixed inner listeners; the loading prompt gets no click handler here.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.mitv.phone.tvexhibition.R;

public class TemplateSynchronView extends FrameLayout {
    private SynchronPromptView loadingStopView;
    private SynchronPromptView loadingView;
    private SynchronPromptView failedView;
    private OnClickListener loadingViewlistener;
    private OnClickListener failViewlistener;
    private Context context;

    public TemplateSynchronView(@NonNull Context context) {
        this(context,null);

    }

    public TemplateSynchronView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_template_synchron, this);
        loadingStopView = findViewById(R.id.sysnchon_prompt_view_loading_stop);
        loadingView = findViewById(R.id.sysnchon_prompt_view_loading);
        failedView = findViewById(R.id.sysnchon_prompt_view_failed);

        // The wrapper reads the field on each click, so a listener set or replaced after
        // construction takes effect at once, and a null field makes the click do nothing.
        loadingStopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingViewlistener!=null) loadingViewlistener.onClick(v);
            }
        });
        failedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failViewlistener!=null)  failViewlistener.onClick(v);
            }
        });

    }
    public void setFailViewClickListener(OnClickListener listener){
        this.failViewlistener = listener;
    }
    public void setLoadingStopViewClickListener(OnClickListener listener){
        this.loadingViewlistener = listener;
    }

    /**
     * For example, setLoadingStopVisibility(VISIBLE) shows only the stopped prompt, while passing
     * GONE hides all three.
     */
    public void  setLoadingStopVisibility(int visibility){
        loadingStopView.setVisibility(visibility);
        loadingView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }
    public void  setLoadingVisibility(int visibility){
        loadingStopView.setVisibility(View.GONE);
        loadingView.setVisibility(visibility);
        failedView.setVisibility(View.GONE);
    }
    public void  setFailedVisibility(int visibility){
        loadingStopView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        failedView.setVisibility(visibility);
    }
}
