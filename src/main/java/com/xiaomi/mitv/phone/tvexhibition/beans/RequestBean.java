/*
 * Album request parameters: paging offset and limit, company id, image URL, online and offline
 * times, display duration and status values.
 */
package com.xiaomi.mitv.phone.tvexhibition.beans;

public class RequestBean {

    public static class AlbumRequest {

        public int offset;

        public long comId;

        public String imgUrl;

        public int limit;

        public long onlineTime;

        public long offlineTime;

        public int showDuration;

        public int onlineStatus;

        public int status;

    }
}
