/*
 * Extends the GSY standard player with its own layout, a rotating loading image shown while the
 * player is preparing or buffering, and a start button that callers can hide or show. The rotation
 * animation is loaded once in the constructor and reused each time a loading state is entered.
 * Touch-drag seeking, volume and brightness are switched off after the parent's move handling
 * runs.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.common.utils.LogUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xiaomi.mitv.phone.tventerprise.R;

public class EmVideoPlayer extends StandardGSYVideoPlayer {
    private Animation                animation;
    private ImageView  loadingView;
    private ImageView startButton  ;

    @Override
    public int getLayoutId() {
        // The parent builds its views from this layout, so loading_image and start must exist in
        // em_video_player or the constructor's lookups come back null.
        return R.layout.em_video_player;
    }

    public EmVideoPlayer(Context context) {
        this(context,null);
    }

    public EmVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadingView = findViewById(R.id.loading_image);
        startButton = findViewById(R.id.start);

        animation = AnimationUtils.loadAnimation(context,R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator(); // 匀速
        animation.setInterpolator(interpolator);

    }

    /**
     * 设置播放显示状态
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);

        if (state == CURRENT_STATE_PREPAREING||state==CURRENT_STATE_PLAYING_BUFFERING_START) {
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimation(animation);
            LogUtil.d("loading","set visible");

        } else {
            // Every other state, including playing and buffering end, hides the image and clears
            // the animation so it stops rotating.
            loadingView.setVisibility(GONE);
            loadingView.clearAnimation();
            LogUtil.d("loading","set gone");
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent runs first and may set the three flags; clearing them afterwards keeps the
        // later move handling from acting on them.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    public void hideStartButton(){
        startButton.setVisibility(GONE);
    }

    public void showStartButton(){
        startButton.setVisibility(VISIBLE);
    }

}
