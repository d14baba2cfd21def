/*
 * Video tile for a filled slot, wrapping an EmptyVideoPlayer and a delete icon that is routed to
 * the OnEditListener. Callers set it up with a source, optionally load a cover, then play.
 * Finishing the edit resets playback and hides the icon and play button, and detaching from the
 * window releases the player.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.xiaomi.mitv.phone.tventerprise.R;

public class PuzzleVideoView extends FrameLayout implements PuzzleView {
    private EmptyVideoPlayer puzzleVideoView;
    private ImageView editView;
    private SplitScreenLayout.OnEditListener onEditListener;

    public PuzzleVideoView(Context context) {
        super(context);
        // This sets a static GSY option, so full-screen scaling also applies to every other GSY
        // player in the process.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_puzzle_video_view, this);
        puzzleVideoView = view.findViewById(R.id.puzzle_video);
        editView = view.findViewById(R.id.puzzle_video_edit);
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditListener.onDeleteClick();
            }
        });
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        puzzleVideoView.setUp(url, cacheWithPlay, title);
    }

    public void play() {
        puzzleVideoView.startPlayLogic();
    }

    public void loadCoverImage(String filePath) {
        puzzleVideoView.loadCoverImage(filePath);
    }

    @Override
    public void setOnEditListener(SplitScreenLayout.OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @Override
    public void editComplete() {
        editView.setVisibility(GONE);
        // Besides hiding the delete icon, the player is reset and its play and loading images are
        // hidden.
        puzzleVideoView.onVideoReset();
        puzzleVideoView.hidePlayBtn();
    }

    public void resetVideo(){
        puzzleVideoView.onVideoReset();
    }

    @Override
    public void dismissEdit() {
        editView.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        puzzleVideoView.release();
    }
}
