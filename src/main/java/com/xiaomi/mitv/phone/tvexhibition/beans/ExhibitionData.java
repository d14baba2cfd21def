/*
 * Groups the data types of the exhibition screens: display templates with their text rows, one
 * page of album items, a single album item with its upload status, and the result of the file
 * upload call. The SerializedName annotations bind Java fields to snake_case JSON keys for Gson.
 * Most of the nested classes implement Serializable.
 */
package com.xiaomi.mitv.phone.tvexhibition.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExhibitionData {

    public static class TemplateList implements Serializable {
        public List<TemplateData> templateDataList;
    }

    public static class TemplateData implements Serializable {
        public boolean isSelect;
        public long templateId;
        public String templateImg;
        public String screenShot;
        public List<Row> rows;
    }

    /**
     * One styled text line of a template; templateId ties it back to its TemplateData, and
     * textColor and alignment are kept as raw strings.
     */
    public static class Row implements Serializable {
        public String id;
        public long templateId;
        public String text;
        public String textColor;
        public String alignment;
        public int textSize;
    }

    public static class TemplateWithRows {
        public TemplateData template;
        public List<Row> rows;
    }

    /**
     * Paging envelope of an album list: the totals, the next page number and the item list under
     * the items key.
     */
    public static class AlbumBean implements Serializable {
        @SerializedName("total_page")
        public int totalPage;

        @SerializedName("total_count")
        public int totalCount;

        @SerializedName("next_page")
        public int nextPage;

        @SerializedName("list_count")
        public int listCount;

        @SerializedName("items")
        public List<AlbumData> albumList;

    }

    /**
     * The fields above the server block are filled on the client; the rest arrive from the server.
     */
    public static class AlbumData implements Serializable {
        //客户端separate
        public String fileSize;
        public String filePath;
        public String screenShotPath;
        public boolean isSelect;
        public int selectIndex;

        //接口返回
        public long id;
        public int uid;
        @SerializedName("seq_no")
        public int seqNo;
        @SerializedName("show_duration")
        public int showDuration;
        /**
         * This field has no SerializedName, so Gson reads the key uploadStatus and maps it by enum
         * constant name; a missing key leaves it null.
         */
        public UploadStatus uploadStatus;

        @SerializedName("com_id")
        public long comId;

        @SerializedName("img_url")
        public String imgUrl;

        @SerializedName("video_url")
        public String videoUrl;

        /**
         * The JSON key type lands in deviceType, and video_time below lands in fileLength, so
         * these field names differ from their keys.
         */
        @SerializedName("type")
        public int deviceType;

        @SerializedName("file_type")
        public int fileType;

        /**
         * The tag ids and times use boxed Long, so they stay null when a key is missing; primitive
         * fields default to 0 instead.
         */
        @SerializedName("first_tag_id")
        public Long firstTagId;

        @SerializedName("first_tag_name")
        public String firstTagName;

        @SerializedName("second_tag_id")
        public Long secondTagId;

        @SerializedName("second_tag_name")
        public String secondTagName;

        @SerializedName("third_tag_id")
        public Long thirdTagId;

        @SerializedName("third_tag_name")
        public String thirdTagName;

        @SerializedName("online_time")
        public Long onlineTime;

        @SerializedName("offline_time")
        public Long offlineTime;

        @SerializedName("modify_time")
        public Long modifyTime;

        @SerializedName("create_time")
        public Long createTime;

        @SerializedName("img_md5")
        public String imgmd5;

        @SerializedName("video_time")
        public long fileLength;

        @SerializedName("off_set")
        public int offset;

        @SerializedName("limit")
        public int limit;

        @SerializedName("online_status")
        public int onlineStatus;


        /**
         * status, fileName and imageType have no annotation, so they bind to JSON keys of the same
         * name.
         */
        public int status;
        public String fileName;
        public int imageType;

    }

    /** file reviewing progress status, of {@link AlbumData} */
    public enum UploadStatus {
        // load local file and upload
        UPLOADING,
        // upload and review success
        SUCCESS,
        // uploaded and reviewing
        REVIEWING,
        // upload failed
        UPLOAD_FAILED,
        // upload success but review failed
        REVIEW_FAILED,
    }

    /** 上传文件接口返回 */
    public static class UploadFileResponse {
        public String accessKeyId;
        public String signature;
        public Long expires; // expired time
        public String bucketName; // bucket name
        public String objectName;  // file name
        public String type;     // file type
    }
}
