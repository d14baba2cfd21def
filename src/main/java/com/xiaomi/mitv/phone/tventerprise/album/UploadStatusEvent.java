/*
 * Event that reports an album upload step with one of three status codes, plus either an error
 * text or the album item concerned. It implements LiveEvent so it can be sent on LiveEventBus.
 * Each constructor fills only one of errorMsg and mAlbumData and leaves the other null.
 */
package com.xiaomi.mitv.phone.tventerprise.album;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;

public class UploadStatusEvent implements LiveEvent {
    //校验图片成功
    public static final int STATUS_CHECK_SUCCESS = 1;
    //开始提交即将去上传
    public static final int STATUS_START_COMMIT = 2;
    //上传出错
    public static final int STATUS_UPLOAD_ERROR = 3;

    public int status = 0;

    public String errorMsg;

    public ExhibitionData.AlbumData mAlbumData;

    public UploadStatusEvent(int status, String msg) {
        this.status = status;
        this.errorMsg = msg;
    }

    public UploadStatusEvent(ExhibitionData.AlbumData albumData, int status) {
        this.status = status;
        this.mAlbumData = albumData;
    }
}
