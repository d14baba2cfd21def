/*
 * Renders upload rows for a RecyclerView list of album items. A full bind fills the file name, the
 * file size and a rounded, center-cropped thumbnail that Glide loads from the local file path,
 * then draws the upload status. A partial bind, driven by a non-empty payload, redraws only the
 * status. Each UploadStatus constant maps either to a text with a color or to a trailing icon on
 * the same TextView.
 */
package com.xiaomi.mitv.phone.tvexhibition.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.android.common.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;

import java.util.List;

public class UploadStatusListAdapter extends BaseQuickAdapter<ExhibitionData.AlbumData, BaseViewHolder> {

    /**
     * Rows inflate from the given layout, which must contain the filename, filesize, image and
     * status_tv views used below.
     */
    public UploadStatusListAdapter(int layoutResId, List<ExhibitionData.AlbumData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExhibitionData.AlbumData item, @NonNull List<?> payloads) {
        // A non-empty payload comes from a partial change notification, so only the status is
        // refreshed and the thumbnail is not reloaded; an empty list means a full bind.
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            updateStatus(helper, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionData.AlbumData item) {
        helper.setText(R.id.filename, item.fileName);
        helper.setText(R.id.filesize, item.fileSize);
        // Center-crop first so the thumbnail fills its view, then round the corners with a radius
        // of 7 pixels.
        RequestOptions transformer = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(7));
        Glide.with(getContext()).load(item.filePath)
                .apply(transformer)
                .into((ImageView) helper.getView(R.id.image));

        updateStatus(helper, item);
    }

    private void updateStatus(BaseViewHolder helper, ExhibitionData.AlbumData item) {
        LogUtil.d("UploadStatusListAdapter", "updateStatus " + item.fileName + " status " + item.uploadStatus);
        // uploadStatus must be non-null, because a switch on a null enum throws
        // NullPointerException.
        switch(item.uploadStatus) {
            case UPLOADING:
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_uploading));
                helper.setTextColor(R.id.status_tv, Color.parseColor("#A2A6BB"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case SUCCESS:
                // The icon-only states empty the text and put the icon at the end of the TextView;
                // the text color is left as it was.
                helper.setText(R.id.status_tv, "");
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.upload_status_success), null);
                break;
            case REVIEWING:
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_reviewing));
                helper.setTextColor(R.id.status_tv, Color.parseColor("#A2A6BB"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case UPLOAD_FAILED:
                helper.setText(R.id.status_tv, "");
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getContext(), R.drawable.upload_status_reupload), null);
                break;
            case REVIEW_FAILED:
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_review_failed));
                helper.setTextColor(R.id.status_tv, Color.parseColor("#FF0000"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

}
