/*
 * Popup panel that lists uploading albums under a header showing succeeded-of-total counts, with a
 * close button. The list field is handed to the adapter, and the item click handler reads the same
 * field to find the tapped item. Tapping the status of a failed item reports it to the listener,
 * marks it UPLOADING and refreshes only that row. Progress is pushed in from outside through
 * updateAlbumBeans.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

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
import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.adapter.UploadStatusListAdapter;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;

import java.util.ArrayList;
import java.util.List;

public class UploadStatusView extends ConstraintLayout {
    private TextView statusTv;
    private RecyclerView uploadList;
    private UploadStatusListAdapter adapter;
    /**
     * The click handler indexes this field by adapter position, so it must hold the items in the
     * order the adapter shows them.
     */
    private List<ExhibitionData.AlbumData> albumList = new ArrayList<>();
    /**
     * Set only by updateAlbumBeans, so setAlbumBeans shows the last reported count, or 0 before
     * any update.
     */
    private int succeedSize;
    private Context context;
    private UploadStatusViewClickListener onUploadStatusViewClickListener;
    public UploadStatusView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.upload_status_pop, this);
        statusTv = findViewById(R.id.status_tv);
        uploadList = findViewById(R.id.upload_list);
        // With no item animator, partial notifyItemChanged refreshes redraw in place without a
        // change animation.
        uploadList.setItemAnimator(null);
        adapter = new UploadStatusListAdapter(R.layout.item_upload_status,albumList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        uploadList.setLayoutManager(layoutManager);
        // Reserves no divider space below the last item. For example, with 3 items, positions 0
        // and 1 get the divider offset and position 2 gets none.
        DividerItemDecoration decoration = new DividerItemDecoration(context, layoutManager.getOrientation()){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = state.getItemCount();
                if (position == count-1){
                    outRect.setEmpty();
                }else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        decoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.list_divider));
        uploadList.addItemDecoration(decoration);
        uploadList.setAdapter(adapter);


        // Registering the id is what makes the child click listener below fire for taps on that
        // view.
        adapter.addChildClickViewIds(R.id.status_tv);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if(view1.getId() == R.id.status_tv) {
                // Only failed items react. The listener sees the item while it is still
                // UPLOAD_FAILED, then the item is switched to UPLOADING and its row is refreshed
                // with the same "status" payload that updateAlbumBeans uses.
                if (albumList.get(position).uploadStatus == ExhibitionData.UploadStatus.UPLOAD_FAILED){
                    if (onUploadStatusViewClickListener != null) onUploadStatusViewClickListener.onReloadClick(albumList.get(position));
                    albumList.get(position).uploadStatus = ExhibitionData.UploadStatus.UPLOADING;
                    adapter.notifyItemChanged(position,"status");
                }
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener( view2 -> {
            if (onUploadStatusViewClickListener != null) onUploadStatusViewClickListener.onCloseClick();
        });
    }


    public void setOnUploadStatusViewClickListener(UploadStatusViewClickListener onUploadStatusViewClickListener) {
        this.onUploadStatusViewClickListener = onUploadStatusViewClickListener;
    }

    public interface UploadStatusViewClickListener{
        void onCloseClick();
        void onReloadClick(ExhibitionData.AlbumData albumData);
    }
    public List<ExhibitionData.AlbumData> getAlbumList() {
        return albumList;
    }

    /**
     * Header shows the current succeedSize against the new list size, for example 0 of 5 for a
     * fresh list of five albums.
     */
    public void setAlbumBeans(List<ExhibitionData.AlbumData> albumList){
        this.albumList = albumList;
        statusTv.setText(context.getString(R.string.uploading,succeedSize,albumList.size()));
        adapter.setList(albumList);
    }

    /**
     * The header total comes from the list passed in, which is used only for its size. During a
     * re-upload the header keeps its previous text and only the row at index is refreshed.
     */
    public void updateAlbumBeans(List<ExhibitionData.AlbumData> albumList,int index,int succeedSize,boolean isReUploading){
        LogUtil.d("UploadStatusView","update index is "+index);
        this.succeedSize =succeedSize;
        if (!isReUploading)statusTv.setText(context.getString(R.string.uploading,succeedSize,albumList.size()));
        adapter.notifyItemChanged(index,"status");

    }

    /**
     * Overwritten by the next setAlbumBeans or non-re-upload update.
     */
    public void setTitle(String title){
        statusTv.setText(title);
    }
}
