/*
 * Video player built on StandardGSYVideoPlayer with its own layout and a rotating loading image
 * that shows only while preparing or buffering. It also loads a cover image taken from a frame of
 * the video and offers a long-press hook. Surface drag handling is switched off, and long clicks
 * are delivered through the player's long-press detection instead of the standard View path.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.common.utils.LogUtil;
import com.android.lib.uicommon.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView loadingView;
    private Animation animation;
    View.OnLongClickListener onLongClickListener;

    public EmptyVideoPlayer(Context context) {
        this(context, null);
    }

    public EmptyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = (ImageView) findViewById(R.id.loading_image);
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        //匀速转动
        animation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_video_player;
    }

    /**
     * Runs the superclass update first, then keeps the spinner in step: visible and spinning only
     * in the preparing and buffering-start states, and hidden with its animation cleared in every
     * other state.
     */
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimation(animation);
            LogUtil.d("loading","set visible");
        } else {
            loadingView.setVisibility(GONE);
            loadingView.clearAnimation();
            LogUtil.d("loading","set gone");
        }
    }

    public void loadCoverImage(String screenshot) {
        // Glide's frame option takes microseconds, so the cover is the frame one second into the
        // video; the request is bound to the application context rather than to this view.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                .load(screenshot).into((ImageView) findViewById(R.id.thumbImage));
    }

    /**
     * The loading image is hidden here too, but the next preparing or buffering state shows it
     * again through setStateAndUi.
     */
    public void hidePlayBtn(){
        findViewById(R.id.start).setVisibility(GONE);
        findViewById(R.id.loading_image).setVisibility(GONE);
    }


    public void showPlayBtn(){
        findViewById(R.id.start).setVisibility(VISIBLE);
    }
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
//        重写空方法
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
//            重写空方法
    }


    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        onLongClickListener=l;
    }

    @Override
    protected void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);
        if(onLongClickListener!=null){
            onLongClickListener.onLongClick(this);
        }
    }
}
