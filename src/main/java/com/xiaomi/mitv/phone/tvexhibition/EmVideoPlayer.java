/*
 * A video player view built on the GSY standard player that supplies its own layout and adds a
 * rotating loading image. The rotation animation is loaded once in the constructor and reused. On
 * each state change the base class updates its own UI first, and then the overlay is shown and
 * spun for states 1 and 3, or hidden and stopped for any other state.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.common.utils.LogUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView loadingView;
    private Animation animation;

    public EmVideoPlayer(Context context) {
        this(context, null);
    }

    public EmVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = findViewById(R.id.loading_image);
        // 执行动画
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // A linear interpolator keeps the rotation speed even, so the spin does not slow down and
        // speed up on each turn.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }


    @Override
    public int getLayoutId() {
        return R.layout.em_video_player;
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base UI update runs before the loading overlay is adjusted.
        super.setStateAndUi(state);
        // loading indicator is shown for states 1 and 3
        switch (state) {
            case 1:
            case 3:
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(animation);
                LogUtil.d("loading","set visible");
                break;
            default:
                loadingView.setVisibility(View.GONE);
                // Clearing the animation stops the rotation while the view is hidden, and the next
                // visible state restarts it from the start.
                loadingView.clearAnimation();
                LogUtil.d("loading","set gone");
                break;
        }
    }
}
