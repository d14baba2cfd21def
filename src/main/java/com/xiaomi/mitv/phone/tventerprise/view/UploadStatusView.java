/*
 * A panel that shows the upload state of a set of albums, with a count in the header and one row
 * per album. setAlbumBeans loads the list. updateAlbumBeans rebinds a single row with the "status"
 * payload and, unless a retry is running, rewrites the header from the success count. Tapping a
 * failed row's status asks the listener to re-upload it and marks the row as uploading at once;
 * the close icon forwards to onCloseClick.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.utils.LogUtil;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.adapter.UploadStatusListAdapter;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;

import java.util.ArrayList;
import java.util.List;

public class UploadStatusView extends ConstraintLayout {
    private TextView statusTv;
    private UploadStatusListAdapter adapter;
    private RecyclerView uploadList;
    /**
     * Starts as an empty list for the adapter. setAlbumBeans replaces the reference, and the row
     * click handler reads items from whatever list this field holds.
     */
    private List<ExhibitionData.AlbumData> albumList = new ArrayList<>();
    private Context context;
    /**
     * Only updateAlbumBeans updates this. setAlbumBeans uses the last stored value, which is 0
     * before any update.
     */
    private int succeedSize;
    private UploadStatusViewClickListener onUploadStatusViewClickListener;

    public UploadStatusView(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.upload_status_pop, this);
        statusTv = this.findViewById(R.id.status_tv);
        uploadList = this.findViewById(R.id.upload_list);
        // With no item animator, the payload updates from notifyItemChanged redraw rows without a
        // change animation.
        uploadList.setItemAnimator(null);
        adapter = new UploadStatusListAdapter(R.layout.item_upload_status, albumList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        uploadList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation()) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The last row gets empty offsets, so no divider is drawn under it. Every other
                // row gets the divider drawable's offset.
                if (parent.getChildAdapterPosition(view) == (state.getItemCount() - 1)) {
                    outRect.setEmpty();
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
        uploadList.addItemDecoration(decoration);
        uploadList.setAdapter(adapter);
        // This status_tv is the view inside each item row, not the header statusTv found above.
        adapter.addChildClickViewIds(R.id.status_tv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.status_tv) {
                // Only rows in UPLOAD_FAILED react. The listener receives the item before its
                // status is set to UPLOADING, and then only that row is rebound with the "status"
                // payload.
                if (albumList.get(position).uploadStatus == ExhibitionData.UploadStatus.UPLOAD_FAILED) {
                    if (null != onUploadStatusViewClickListener) {
                        onUploadStatusViewClickListener.onReloadClick(albumList.get(position));
                    }
                    albumList.get(position).uploadStatus = ExhibitionData.UploadStatus.UPLOADING;
                    adapter.notifyItemChanged(position, "status");
                }
            }
        });

        findViewById(R.id.close_iv).setOnClickListener(v -> {
            if (null != onUploadStatusViewClickListener) {
                onUploadStatusViewClickListener.onCloseClick();
            }
        });
    }

    public void setOnUploadStatusViewClickListener(UploadStatusViewClickListener onUploadStatusViewClickListener) {
        this.onUploadStatusViewClickListener = onUploadStatusViewClickListener;
    }

    public List<ExhibitionData.AlbumData> getAlbumList() {
        return albumList;
    }

    public void setAlbumBeans(List<ExhibitionData.AlbumData> albumData) {
        this.albumList = albumData;
        // The header is formatted from the uploading string with the stored success count and the
        // new list size, for example the arguments 2 and 5 when two of five albums succeeded.
        statusTv.setText(context.getString(R.string.uploading, succeedSize, albumData.size()));
        adapter.setList(albumData);
    }

    /**
     * 更新列表集合
     *
     * @param albumList     当前数据集合
     * @param index         需要刷新的位置
     * @param succeedSize   上传成功的数量
     * @param isReUploading 重试中
     */
    public void updateAlbumBeans(List<ExhibitionData.AlbumData> albumList, int index, int succeedSize, boolean isReUploading) {
        // The albumList parameter is used only for its size, and the field is not replaced. So
        // index must match the list already set through setAlbumBeans. While a retry is running,
        // the header text is left unchanged.
        LogUtil.d("UploadStatusView", "update index is " + index);
        this.succeedSize = succeedSize;
        if (!isReUploading) {
            statusTv.setText(context.getString(R.string.uploading, succeedSize, albumList.size()));
        }
        adapter.notifyItemChanged(index, "status");
    }

    /**
     * Overrides the header text. The next updateAlbumBeans call made outside a retry writes the
     * count text back over it.
     */
    public void setTitle(String str) {
        statusTv.setText(str);
    }


    public interface UploadStatusViewClickListener {
        void onReloadClick(ExhibitionData.AlbumData albumData);

        void onCloseClick();
    }

}
