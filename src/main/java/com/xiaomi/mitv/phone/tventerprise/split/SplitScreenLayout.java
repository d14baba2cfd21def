/*
 * Lays out a split-screen template as absolutely positioned tiles in a RelativeLayout, each slot's
 * place and size taken from fractional coordinates. In edit mode, setTemplateAndFilePath and then
 * drawView build image, video or placeholder tiles plus dashed divider lines. updateView swaps one
 * tile, and editComplete hides the edit controls and removes the lines. In preview mode,
 * setTemplateAndAlbumData looks the template up by id and builds read-only tiles from media info.
 * A running placeholder count drives the all-filled listener, and tapping a placeholder reports
 * the slot and the summed selected size.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.AlbumData;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.MediaInfo;
import com.xiaomi.mitv.phone.tventerprise.view.DashView;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.LineInfo;
import com.xiaomi.mitv.vpa.data.Position;
import com.xiaomi.mitv.vpa.data.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplitScreenLayout extends RelativeLayout {
    private TemplateInfo template;
    private List<Position> templatePoints;
    private List<AlbumData> albumDatas;
    private List<MediaInfo> mediaInfos;
    /**
     * Divider lines added by drawView, kept so editComplete can remove them; created on the first
     * drawView call.
     */
    private List<DashView> dashViews;

    private Context context;
    private int emptyViewCount;
    OnChangeContentClickListener onChangeContentClickListener;
    OnViewAllCompleteListener onViewAllCompleteListener;
    /**
     * Set from outside through setHasSelectVideo; only deleting a video tile clears it within this
     * class.
     */
    private boolean hasSelectVideo = false;

    public SplitScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SplitScreenLayout(Context context) {
        this(context, null);
    }

    public SplitScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores data; nothing is drawn until drawView runs. albumDatas is read by list position
     * in drawView and by position number in updateView, and must cover every slot.
     */
    public void setTemplateAndFilePath(TemplateInfo template, List<AlbumData> albumDatas) {
        this.template = template;
        this.templatePoints = template.getPosition();
        this.albumDatas = albumDatas;
    }

    public void setTemplateAndAlbumData(int id, AlbumData albumData, int exhibitionWidth, int exhibitionHeight) {
        // If several entries share the id, the last one wins; the lookup reads the shared template
        // data, which must already be loaded.
        for (TemplateInfo info : CommonDataManager.templateData.getTemplate_info()) {
            if (info.getId() == id) {
                this.template = info;
            }
        }
        this.templatePoints = template.getPosition();
        this.mediaInfos = albumData.mediaInfos;
        previewView(exhibitionWidth, exhibitionHeight);
    }

    private void previewView(int width, int height) {
        // A zero or negative size, as before the first layout pass, leaves the current children in
        // place.
        if (width <= 0 || height <= 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < templatePoints.size(); i++) {
            Position pointsBean = templatePoints.get(i);
            int x = (int) (pointsBean.getStart_point_x() * width);
            int y = (int) (pointsBean.getStart_point_y() * height);
            int viewWidth = (int) ((pointsBean.getEnd_point_x() - pointsBean.getStart_point_x()) * width);
            int viewHeight = (int) ((pointsBean.getEnd_point_y() - pointsBean.getStart_point_y()) * height);
            // Each slot starts as a bare placeholder and is replaced by the first media item whose
            // positionNum equals the slot's position number; unmatched slots stay placeholders.
            View view = new EmptySplitView(context);
            for (MediaInfo mediaInfo : mediaInfos) {
                if (mediaInfo.positionNum == pointsBean.getPosition_num()) {
                    view = createViewByMediaInfo(mediaInfo, pointsBean);
                    break;
                }
            }
            LayoutParams layoutParams = new LayoutParams(viewWidth, viewHeight);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            view.setLayoutParams(layoutParams);
            addView(view);
        }
    }


    public void drawView(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        // dashViews is reused and emptied so that editComplete only removes lines from the current
        // draw.
        if (dashViews==null){
            dashViews = new ArrayList<>();
        }else {
            dashViews.clear();
        }
        removeAllViews();
        // The count is rebuilt from zero because every tile is recreated below.
        emptyViewCount = 0;
        for (int i = 0; i < templatePoints.size(); i++) {
            Position pointsBean = templatePoints.get(i);
            // With a 1920x1080 container and a slot from (0.5, 0) to (1.0, 0.5), the tile goes at
            // left 960 and top 0 with size 960x540. Casting to int truncates, so a tile can come
            // out a pixel short.
            int x = (int) (pointsBean.getStart_point_x() * width);
            int y = (int) (pointsBean.getStart_point_y() * height);
            int viewWidth = (int) ((pointsBean.getEnd_point_x() - pointsBean.getStart_point_x()) * width);
            int viewHeight = (int) ((pointsBean.getEnd_point_y() - pointsBean.getStart_point_y()) * height);
            // Album data is taken by list position i, and tiles are added in template order before
            // any line, so child i matches templatePoints i, which updateView relies on.
            AlbumData albumData = albumDatas.get(i);
            View view = createViewByAlbumData(albumData, pointsBean);
            LayoutParams layoutParams = new LayoutParams(viewWidth, viewHeight);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            view.setLayoutParams(layoutParams);
            addView(view);
        }
        //draw dash lines
        for (int i = 0; i < template.getLines().size(); i++) {
            LineInfo lineInfo = (LineInfo) template.getLines().get(i);
            //vertical line
            if (lineInfo.getStart_point_x() == lineInfo.getEnd_point_x()) {
                int x = (int) (lineInfo.getStart_point_x() * width);
                int y = (int) (lineInfo.getStart_point_y() * height);
                int h = (int) ((lineInfo.getEnd_point_y() - lineInfo.getStart_point_y()) * height);
                View view = createVerticalLine(x, y, h);
                addView(view);
            } else {
                int x = (int) (lineInfo.getStart_point_x() * width);
                int y = (int) (lineInfo.getStart_point_y() * height);
                int w = (int) ((lineInfo.getEnd_point_x() - lineInfo.getStart_point_x()) * width);
                View view = createHorizontalLine(x, y, w);
                addView(view);
            }
        }
    }

    private View createViewByAlbumData(AlbumData albumData, Position pointsBean) {
        // A null album counts the same as one with an empty path and URL, and yields a
        // placeholder.
        String filePath = albumData == null ? "" : albumData.filePath;
        String imgUrl = albumData == null ? "" : albumData.imgUrl;
        View dynamicView;
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(imgUrl)) {
            // emptyViewCount is a running tally that drawView resets. Each placeholder built
            // adds 1 and updateView subtracts 1 for each placeholder it replaces.
            dynamicView = (View) createEmptyView(pointsBean);
        } else {
            if (albumData.isImage()) {
                dynamicView = (View) createImageView(filePath, albumData.imgUrl);
            } else {
                dynamicView = (View) createVideoView(pointsBean, filePath, albumData.videoUrl, albumData.imgUrl);
            }
            PuzzleView puzzleView = (PuzzleView) dynamicView;
            puzzleView.setOnEditListener(new OnEditListener() {
                @Override
                public void onDeleteClick() {
                    // Deleting a video clears hasSelectVideo, then updateView with null data
                    // redraws the slot as a placeholder.
                    if (dynamicView instanceof PuzzleVideoView){
                        hasSelectVideo =false;
                    }
                    updateView(pointsBean.getPosition_num(), null);
                }
            });
        }
        // Fires for every tile built, including each one during drawView, and reports true only
        // when no placeholder is counted.
        if (onViewAllCompleteListener != null) {
            onViewAllCompleteListener.onViewAllComplete(!hasEmptyView());
        }
        return dynamicView;
    }

    private View createViewByMediaInfo(MediaInfo mediaInfo, Position position) {
        // A non-empty url wins over filePath, and either one is passed on as a URL-style string
        // rather than as a local file.
        String filePath = TextUtils.isEmpty(mediaInfo.url) ? mediaInfo.filePath : mediaInfo.url;
        View dynamicView;
        if (mediaInfo.isImage()) {
            dynamicView = (View) createImageView("", filePath);
        } else {
            String screenshot;
            // The cover comes from screenShotPath, or else from first_frame_url in the JSON held
            // in ext; unparseable JSON or a missing key leaves the cover empty.
            if (!TextUtils.isEmpty(mediaInfo.screenShotPath)) {
                screenshot = mediaInfo.screenShotPath;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(mediaInfo.ext);
                    screenshot = jsonObject.getString("first_frame_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                    screenshot = "";
                }
            }
            dynamicView = (View) createVideoView(position, "", filePath, screenshot);
        }
        PuzzleView puzzleView = (PuzzleView) dynamicView;
        // Preview tiles never show the delete icon, and no edit listener is attached to them.
        puzzleView.dismissEdit();
        return dynamicView;
    }

    private PuzzleView createEmptyView(Position position) {
        EmptySplitView emptySplitView = new EmptySplitView(context);
        emptySplitView.setDescInfo(position);
        emptyViewCount++;
        // A tap reports the slot's position number together with the summed size of all selected
        // album entries.
        emptySplitView.setOnClickListener((v) -> {
            if (onChangeContentClickListener != null) {
                onChangeContentClickListener.onChangeContentClick(position.getPosition_num(), getSelectFileSize());
            }
        });
        return emptySplitView;
    }

    private PuzzleView createImageView(String filePath, String imgUrl) {
        PuzzleImageView imageView = new PuzzleImageView(context);
        // A local path is preferred; the URL is loaded only when the path is empty.
        if (!TextUtils.isEmpty(filePath)) {
            imageView.setImagePath(filePath);
        } else {
            imageView.setImageUrl(imgUrl);
        }
        return imageView;
    }

    private PuzzleView createVideoView(Position pointsBean, String filePath, String videoUrl, String coverImageUrl) {
        PuzzleVideoView puzzleVideoView = new PuzzleVideoView(context);
        // A local file is both the video source and the cover source, since EmptyVideoPlayer pulls
        // a frame from it; without a file, the remote video and cover URLs are used.
        puzzleVideoView.setUp(!TextUtils.isEmpty(filePath) ? filePath : videoUrl, false, "");
        puzzleVideoView.loadCoverImage(TextUtils.isEmpty(filePath) ? coverImageUrl : filePath);
        return puzzleVideoView;
    }

    private Long getSelectFileSize() {
        // Null entries are skipped, and a cleared slot adds 0 because updateView zeroes its size.
        Long size = 0l;
        for (AlbumData albumData : albumDatas) {
            if (albumData != null) {
                size += albumData.size;
            }
        }
        return size;
    }

    /**
     * index is the slot's position number (the index into albumDatas); its view is the child at
     * the slot's place in the template's position list. Null album data turns the slot into a
     * placeholder.
     */
    public void updateView(int index, AlbumData albumData) {
        // Linear search in template order; the number must exist, because an unknown number makes
        // get throw IndexOutOfBoundsException.
        int child = 0;
        while (templatePoints.get(child).getPosition_num() != index) {
            child++;
        }
        View oldView = getChildAt(child);
        Position position = templatePoints.get(child);
        // The count drops before the new tile is built, so the listener fired inside
        // createViewByAlbumData already sees the replacement.
        if (oldView instanceof EmptySplitView) {
            emptyViewCount--;
        }
        View newView = createViewByAlbumData(albumData, position);
        if (newView instanceof PuzzleImageView) {
            PuzzleImageView imageView = (PuzzleImageView) newView;
            // This reloads from filePath when there is one. A video also starts playing at once.
            if (!TextUtils.isEmpty(albumData.filePath)) {
                imageView.setImagePath(albumData.filePath);
            }
        } else if (newView instanceof PuzzleVideoView) {
            PuzzleVideoView videoView = (PuzzleVideoView) newView;
            if (!TextUtils.isEmpty(albumData.filePath)) {
                videoView.setUp(albumData.filePath, false, "");
                videoView.loadCoverImage(albumData.filePath);
            }
            videoView.play();
        } else {
            // A placeholder replacement zeroes the stored size at that position number, so
            // getSelectFileSize no longer counts the removed file.
            albumDatas.get(index).size = 0l;
        }
        // The new tile reuses the old layout params and so takes the same place and size. Adding
        // at child pushes the old tile to child+1 before it is removed, which keeps child order
        // aligned with the template.
        newView.setLayoutParams(oldView.getLayoutParams());
        addView(newView, child);
        removeView(oldView);
    }

    private View createVerticalLine(int x, int top, int h) {
        // Vertical lines take their height from the template and wrap their width; horizontal
        // lines below do the reverse. Both are placed by margins from the top-left and recorded in
        // dashViews.
        DashView dashView = new DashView(context);
        dashView.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = top;
        dashView.setLayoutParams(layoutParams);
        dashViews.add(dashView);
        return dashView;
    }

    private View createHorizontalLine(int x, int top, int w) {
        DashView dashView = new DashView(context);
        LayoutParams layoutParams = new LayoutParams(w, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = x;
        dashView.setLayoutParams(layoutParams);
        dashViews.add(dashView);
        return dashView;
    }

    /**
     * 模板编辑完成后，所有子view都需要调用editComplete
     */
    public void editComplete() {
        // Needs a prior drawView, which creates dashViews. Only tiles get editComplete; the lines
        // are then removed, leaving the finished layout.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PuzzleView) {
                ((PuzzleView) getChildAt(i)).editComplete();
            }
        }
        for (int i = 0; i < dashViews.size(); i++) {
            removeView(dashViews.get(i));
        }
    }

    /**
     * 重置暂停所有视频
     */
    public void resetVideo(){
        // Only video tiles are reset; images and placeholders are left as they are.
        for (int i = 0; i < getChildCount(); i++) {
            View child = (View) getChildAt(i);
            if (child instanceof PuzzleVideoView){
                ((PuzzleVideoView) child).resetVideo();
            }
        }
    }

    private boolean hasEmptyView() {
        return emptyViewCount == 0 ? false : true;
    }

    /**
     * 设置空view点击事件
     */
    public void setOnChangeContentClickListener(OnChangeContentClickListener listener) {
        this.onChangeContentClickListener = listener;
    }

    /**
     * 当有view被删除或者增加时，view全填充和未全部填充状态监听
     */
    public void setOnViewAllCompleteListener(OnViewAllCompleteListener listener) {
        this.onViewAllCompleteListener = listener;
    }

    public boolean isHasSelectVideo() {
        return hasSelectVideo;
    }

    public void setHasSelectVideo(boolean hasSelectVideo) {
        this.hasSelectVideo = hasSelectVideo;
    }

    public interface OnChangeContentClickListener {
        /**
         * index is the slot's position number; surplusSize is the summed size from
         * getSelectFileSize.
         */
        void onChangeContentClick(int index, Long surplusSize);
    }

    public interface OnViewAllCompleteListener {
        /**
         * b is true when no placeholder remains.
         */
        void onViewAllComplete(boolean b);
    }

    public interface OnEditListener {
        void onDeleteClick();
    }
}
