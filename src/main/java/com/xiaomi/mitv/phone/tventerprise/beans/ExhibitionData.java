/*
 * Groups the data types for exhibited media: paged album responses, album items with their media,
 * templates with text rows, and an upload response. AlbumData is both a Gson target and a Room
 * entity. Its fileType picks the kind of item: 0 image, 1 video, or 2, a composite of MediaInfo
 * entries. For composite items, templateId then decides between video background and split screen.
 * UploadStatus lists the states an item's upload moves through, and each new AlbumData starts at
 * UPLOADING.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.mitv.vpa.data.TemplateData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExhibitionData {

    public static enum UploadStatus {
        UPLOADING, SUCCESS, REVIEWING, UPLOAD_FAILED, REVIEW_FAILED,
    }

    /**
     * One page of albums. nextPage, totalPage and the counts arrive with the items, and albumList
     * stays null if "items" is absent.
     */
    public static class AlbumBean implements Serializable {
        @SerializedName("next_page")
        public int nextPage;
        @SerializedName("total_page")
        public int totalPage;
        @SerializedName("total_count")
        public int totalCount;
        @SerializedName("list_count")
        public int listCount;
        @SerializedName("items")
        public List<AlbumData> albumList;
    }

    /**
     * Time and tag fields use boxed types, so an absent JSON key stays null rather than becoming
     * 0. deviceType starts at -1, which differs from any value the server sends as 0 or 1.
     */
    @Entity
    public static class AlbumData implements Serializable {
        @SerializedName("online_time")
        public Long onlineTime;
        @SerializedName("offline_time")
        public Long offlineTime;
        @SerializedName("online_status")
        public int onlineStatus;
        @SerializedName("com_id")
        public long comId;
        @SerializedName("type")
        public int deviceType = -1;
        @SerializedName("first_tag_id")
        public Long firstTagId;
        @SerializedName("second_tag_id")
        public Long secondTagId;
        @SerializedName("third_tag_id")
        public Long thirdTagId;
        @SerializedName("first_tag_name")
        public String firstTagName;
        @SerializedName("second_tag_name")
        public String secondTagName;
        @SerializedName("third_tag_name")
        public String thirdTagName;
        @SerializedName("create_time")
        public Long createTime;
        @SerializedName("modify_time")
        public Long modifyTime;
        @SerializedName("img_md5")
        public String imgmd5;
        @SerializedName("size")
        public long size;

        /**
         * The 720 by 1280 defaults remain when the JSON has no video size, because Gson runs these
         * initializers through the implicit no-arg constructor.
         */
        @SerializedName("video_height")
        public int videoHeight = 720;
        @SerializedName("video_width")
        public int videoWidth = 1280;

        /**
         * fileLength is filled from the video_time key, not from size.
         */
        @SerializedName("video_time")
        public long fileLength;
        public long id;
        public String filePath;
        public String fileName;
        public String screenShotPath;
        public String coverPath;
        public int imageType;
        public int selectIndex;
        public boolean isSelect;
        public int status;
        /**
         * Room's primary key: an instance inserted with uid still 0 gets the next generated id.
         */
        @PrimaryKey(autoGenerate = true)
        public int uid;
        @SerializedName("seq_no")
        public int seqNo;
        @SerializedName("off_set")
        public int offset;
        @SerializedName("limit")
        public int limit;

        public UploadStatus uploadStatus = UploadStatus.UPLOADING;

        @SerializedName("file_type")
        public int fileType;
        @SerializedName("video_background")
        public Integer videoBackground;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("template_id")
        public int templateId;
        public int positionNum;

        /**
         * Starts as an empty list rather than null, so hasVideo can loop over it for a composite
         * item that received no media.
         */
        @SerializedName("media_infos")
        public List<MediaInfo> mediaInfos = new ArrayList<>();

        @SerializedName("video_url")
        public String videoUrl;
        public String videoBackgroundPath;

        @SerializedName("carousel_effect")
        public Integer carouselEffect;
        @SerializedName("show_duration")
        public Integer showDuration;

        public boolean hasUploadThumb = false;

        public int childItemNum = 0;

        public boolean isVideo() {
            return fileType == 1;
        }

        public boolean isImage() {
            return fileType == 0;
        }

        /**
         * Returns true for fileType 1, or for fileType 2 when any MediaInfo has type 1. For
         * example, composite media of types [0, 1] give true, [0, 0] or an empty list give false,
         * and an image item (0) returns false at once.
         */
        public boolean hasVideo() {
            if (fileType == 1) {
                return true;
            } else if (fileType == 2) {
                // composite item: look for a video among its media
                for (ExhibitionData.MediaInfo info : mediaInfos) {
                    if (info.type == 1) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * These two checks split composite items by templateId: 0 means video background and any
         * other id means split screen. Items whose fileType is not 2 are neither.
         */
        public boolean isVideoBackground() {
            return fileType == 2 && templateId == 0;
        }

        public boolean isSplitScreen() {
            return fileType == 2 && templateId != 0;
        }
    }

    /**
     * One media element of a composite item. isVideo and isImage read type with the same codes as
     * AlbumData.fileType: 1 video, 0 image. status starts at -1, so a value the server never sent
     * cannot be mistaken for 0.
     */
    public static class MediaInfo implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("image_id")
        public long imageId;
        @SerializedName("position_num")
        public int positionNum;
        @SerializedName("url")
        public String url;
        @SerializedName("md5")
        public String md5;
        @SerializedName("first_frame_url")
        public String firstFrameUrl;
        @SerializedName("size")
        public long size;
        @SerializedName("type")
        public int type;
        @SerializedName("ext")
        public String ext;
        @SerializedName("file_md5")
        public String fileMD5;
        @SerializedName("video_time")
        public long videoTime;
        @SerializedName("video_width")
        public int videoWidth;
        @SerializedName("video_height")
        public int videoHeight;
        @SerializedName("template_id")
        public int templateId;
        @SerializedName("status")
        public int status = -1;
        @SerializedName("online_status")
        public int onlineStatus;
        @SerializedName("online_time")
        public Long onlineTime;
        @SerializedName("offline_time")
        public Long offlineTime;

        public String filePath;
        public String screenShotPath;

        public boolean isVideo() {
            return type == 1;
        }

        public boolean isImage() {
            return type == 0;
        }
    }

    public static class TemplateList implements Serializable {
        public List<TemplateData> templateDataList;
    }

    /**
     * Pairs a TemplateData with its text rows. Each Row gives one line's text, colour, size and
     * alignment as strings or ints, plus the id of its template.
     */
    public static class TemplateWithRows {
        public TemplateData template;
        public List<Row> rows;
    }

    public static class Row {
        public String id;
        public String text;
        public String textColor;
        public long templateId;
        public int textSize;
        public String alignment;
    }

    /**
     * Holds the fields returned for a file upload: object and bucket names, an access key id, a
     * type, an expiry and a signature. expires is a Long, so it can be null.
     */
    public static class UploadFileResponse {
        public String objectName;
        public String bucketName;
        public String accessKeyId;
        public String type;
        public Long expires;
        public String signature;
    }
}
