/*
 * Lists uploaded album files with a name, a size in megabytes, a rounded thumbnail and an upload
 * or review status. A full bind fills every field and then the status. A bind that carries a
 * payload updates only the status label, so a status change does not reload the thumbnail. The
 * status is a single TextView that shows either colored text or an icon on its right, chosen from
 * the item's uploadStatus.
 */
package com.xiaomi.mitv.phone.tventerprise.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.android.common.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;

import java.math.BigDecimal;
import java.util.List;

// 上传状态列表
public class UploadStatusListAdapter extends BaseQuickAdapter<ExhibitionData.AlbumData, BaseViewHolder> {
    /**
     * The row layout and the starting list are handed straight to BaseQuickAdapter.
     */
    public UploadStatusListAdapter(int layoutResId, List<ExhibitionData.AlbumData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionData.AlbumData item, List<?> listPayload) {
        // An empty payload means a normal bind; any payload, as sent by a partial item notify,
        // means only the status changed.
        if (listPayload.isEmpty()) {
            convert(helper, item);
        } else {
            updateStatus(helper, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionData.AlbumData item) {
        helper.setText(R.id.filename, item.fileName);
        // Converts bytes to megabytes by dividing by 1024 × 1024; for example, 1,500,000 bytes
        // gives about 1.4305.
        float temp = (1.0f * item.size) / (1024 * 1024);
        BigDecimal b = new BigDecimal(temp);
        // Rounds half-up to two decimals, so 1.4305 becomes 1.43 and is shown as "1.43MB";
        // 1,572,864 bytes gives 1.5 and is shown as "1.5MB".
        float f1 = b.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).floatValue();
        helper.setText(R.id.filesize, String.valueOf(f1) + "MB");
        // The image is center-cropped first and then gets corners of radius 7, so the rounding
        // applies to the cropped bounds.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(7));
        // 视频显示封面
        Glide.with(getContext()).load(item.fileType == 2 ? item.coverPath : item.filePath).
                apply(options).into((ImageView) helper.getView(R.id.image));
        // A full bind ends with the status too, so a newly bound row never keeps a recycled row's
        // label.
        updateStatus(helper, item);
    }

    /**
     * Each branch sets text, color and compound drawables together, so a recycled view cannot keep
     * an icon or text left over from another status.
     */
    private void updateStatus(BaseViewHolder helper, ExhibitionData.AlbumData albumData) {
        LogUtil.d("UploadStatusListAdapter", "updateStatus " + albumData.fileName + " status " + albumData.uploadStatus);
        // Any status not listed here, including the in-progress one, falls to the default branch
        // and is shown as uploading.
        switch (albumData.uploadStatus) {
            case REVIEW_FAILED:
                // 审核失败
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_review_failed));
                // Review failure uses its own color, separate from the one shared by reviewing and
                // uploading.
                helper.setTextColor(R.id.status_tv, Color.parseColor("#FF0000"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null
                        , null, null, null);
                break;
            case REVIEWING:
                // 审核中
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_reviewing));
                helper.setTextColor(R.id.status_tv, Color.parseColor("#A2A6BB"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null
                        , null, null, null);
                break;
            // On success the label text is cleared and only the success icon is shown, placed on
            // the right of the text view.
            case SUCCESS:
                // 成功
                helper.setText(R.id.status_tv, "");
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null
                        , null, AppCompatResources.getDrawable(getContext(), R.drawable.upload_status_success), null);
                break;
            // An upload failure likewise shows only an icon, the re-upload one, in the same
            // right-hand position.
            case UPLOAD_FAILED:
                // 上传失败，重新上传
                helper.setText(R.id.status_tv, "");
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null
                        , null, AppCompatResources.getDrawable(getContext(), R.drawable.upload_status_reupload), null);
                break;
            default:
                // 上传中
                helper.setText(R.id.status_tv, getContext().getString(R.string.status_uploading));
                helper.setTextColor(R.id.status_tv, Color.parseColor("#A2A6BB"));
                ((TextView) helper.getView(R.id.status_tv)).setCompoundDrawablesWithIntrinsicBounds(null
                        , null, null, null);
                break;
        }
    }
}
