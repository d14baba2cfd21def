// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Player view: inflates {@link #getLayoutId()} into itself, keeps the url and the play state
 * (normal, preparing, playing, paused...), shows the thumbnail (in the layout's "thumb" view) while
 * not playing, and turns drags into seek/volume/brightness gestures and long presses into
 * {@link #touchLongPress}. The "start" view of the layout toggles play and pause.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;

    /** Set by {@link #touchSurfaceMoveFullLogic} for the gesture in progress. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected VideoAllCallBack mVideoAllCallBack;

    private int mStateBeforePause = CURRENT_STATE_PLAYING;
    private final int mThreshold;
    private final GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;
    private boolean mFirstMove;
    private int mDownVolume;
    private float mDownBrightness;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findViewByName("start");
        View thumb = findViewByName("thumb");
        if (thumb instanceof ViewGroup) {
            mThumbImageViewLayout = (ViewGroup) thumb;
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        mThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
        mGestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        touchLongPress(e);
                    }
                });
    }

    /** Layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    // ---- state ----

    /** Moves to state and updates the thumbnail: shown unless preparing, playing or paused. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            boolean showThumb = state == CURRENT_STATE_NORMAL
                    || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
            mThumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        }
    }

    /** Sets the source; returns false when it is empty. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return url != null && !url.isEmpty();
    }

    /** Starts preparing the source; with no decoder here it stays in the preparing state. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        StandardGSYVideoPlayer previous = GSYVideoManager.instance().listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        GSYVideoManager.instance().setListener(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mStateBeforePause = mCurrentState;
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(mStateBeforePause);
        }
    }

    /** Back to the normal state, giving up the playback slot. */
    public void onVideoReset() {
        leaveManager();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Called by the manager when this player's playback is ended from outside. */
    public void onCompletion() {
        leaveManager();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        leaveManager();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void leaveManager() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
        }
    }

    // ---- thumbnail and callbacks ----

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (mThumbImageView != null) {
                removeView(mThumbImageView);
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        mThumbImageView = view;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mFirstMove = true;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (mFirstMove && (Math.abs(deltaX) > mThreshold || Math.abs(deltaY) > mThreshold)) {
                    mFirstMove = false;
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                if (mChangePosition || mChangeVolume || mBrightness) {
                    touchSurfaceMove(deltaX, deltaY, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Chooses the gesture of a drag: sideways seeks; up/down sets brightness (left) or volume (right). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= mThreshold && absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
            Activity activity = findActivity();
            float current = activity == null ? -1f
                    : activity.getWindow().getAttributes().screenBrightness;
            mDownBrightness = current < 0 ? 0.5f : current;
        } else {
            mChangeVolume = true;
            AudioManager am = audioManager();
            mDownVolume = am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /** Applies the chosen gesture; seeking has nothing to seek without a decoder. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        float height = getHeight() > 0 ? getHeight() : 1;
        if (mChangeVolume) {
            AudioManager am = audioManager();
            if (am != null) {
                int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = mDownVolume + (int) (-deltaY / height * max * 3);
                am.setStreamVolume(AudioManager.STREAM_MUSIC,
                        Math.max(0, Math.min(max, volume)), 0);
            }
        } else if (mBrightness) {
            Activity activity = findActivity();
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0.01f,
                        Math.min(1f, mDownBrightness - deltaY / height * 3));
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    /** Long press on the player; nothing by default. */
    protected void touchLongPress(MotionEvent e) {
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
