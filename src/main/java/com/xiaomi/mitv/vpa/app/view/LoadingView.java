/*
 * A self-contained loading placeholder that switches between a progress indicator and an
 * empty-state panel with an image and up to two lines of text. Both panels start hidden.
 * startLoading shows progress and hides the empty panel, and showEmptyView does the reverse, so
 * those two calls keep at most one panel visible.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logic.common.R;

/** 加载时转圈或提示缺省 */
public class LoadingView extends RelativeLayout {

	/**
	 * stopLoading hides only this container and leaves the empty panel's visibility unchanged.
	 */
	protected View mProgressContainer;
    protected View mEmptyContainer;
    protected ImageView mEmptyIv;
    protected TextView mEmptyTv;
    protected TextView mEmptyTv2;


    public LoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view makes the inflated children its own, so the findViewById lookups
        // below resolve.
        LayoutInflater.from(context).inflate(R.layout.common_loading_view, this, true);

        mProgressContainer = findViewById(R.id.loadingview_progress_container);
        mEmptyContainer = findViewById(R.id.loadingview_txtcontainer);
        mEmptyIv = (ImageView) findViewById(R.id.loadingview_iv_empty);
        mEmptyTv = (TextView) findViewById(R.id.loadingview_tv_empty);
        mEmptyTv2 = (TextView) findViewById(R.id.loadingview_tv_empty2);

        // Nothing is shown until startLoading or showEmptyView is called.
        mProgressContainer.setVisibility(GONE);
        mEmptyContainer.setVisibility(GONE);
    }


    /** 开始显示加载中效果 */
	public void startLoading(boolean isVisible, boolean isCenter) {
        // Passing isVisible false hides both panels and leaves the view blank.
        mProgressContainer.setVisibility(isVisible ? VISIBLE : GONE);
        mEmptyContainer.setVisibility(GONE);

        if (isVisible) {
            updateProgressStyle(isCenter);
        }
	}

    /** 居中显示加载中效果 */
    public void startLoading() {
        this.startLoading(true, true);
    }

    public void stopLoading() {
        mProgressContainer.setVisibility(GONE);
    }

    /** 调整progressbar的样式 */
    protected void updateProgressStyle(boolean isCenter) {
        // Fresh params on every call replace the old ones, so an earlier CENTER_IN_PARENT rule
        // cannot linger alongside a later ALIGN_PARENT_BOTTOM.
        RelativeLayout.LayoutParams v_lp = new RelativeLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT);

        v_lp.addRule(isCenter ? CENTER_IN_PARENT : ALIGN_PARENT_BOTTOM);
        mProgressContainer.setLayoutParams(v_lp);
    }


    // ======== 显示缺省元素 ======== //

    public int getContainerVisibility() {
        // Returns VISIBLE only after a showEmptyView call not yet followed by startLoading.
        return mEmptyContainer.getVisibility();
    }

	/**
     * 根据传递进来的text,imageId 显示内容
     *
	 * @param text 显示的文字
	 * @param imageId 显示的资源图片id
	 */
    public void showEmptyView(String text, int imageId) {
        // When this returns early, the current panel state is left untouched.
        if (this.getContext() == null) {
            return;
        }

        mProgressContainer.setVisibility(View.GONE);

        mEmptyContainer.setVisibility(View.VISIBLE);
        mEmptyTv.setText(text);
        mEmptyIv.setImageResource(imageId);
    }
	/**
	 * 根据传递进来的text,imageId 显示内容
	 * 
	 * @param text 显示的文字1
	 * @param text2 显示的文字2
	 * @param imageId 显示的资源图片id
	 */
	public void showEmptyView(String text, String text2, int imageId) {
        if (this.getContext() == null) {
            return;
        }

        mProgressContainer.setVisibility(View.GONE);

        mEmptyContainer.setVisibility(View.VISIBLE);
        mEmptyTv.setText(text);
        // The single-text overload never writes this field, so text set here stays until this
        // overload is called again.
        mEmptyTv2.setText(text2);
        mEmptyIv.setImageResource(imageId);
	}

}
