/*
 * Room type converters that store a list of ExhibitionData.MediaInfo as a JSON string column and
 * rebuild the list on read, both using the shared Gson from GsonInstance.
 */
package com.xiaomi.mitv.phone.tventerprise.utils;

import androidx.room.TypeConverter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;

import java.lang.reflect.Type;
import java.util.List;

public class MediaInfoConverter {

    @TypeConverter
    public String objectToString(List<ExhibitionData.MediaInfo> ls) {
        Gson gson = GsonInstance.getInstance().getGson();
        return gson.toJson(ls);
    }

    @TypeConverter
    public List<ExhibitionData.MediaInfo> stringToObject(String lsConverted) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MediaInfo objects rather than generic maps.
        Type type = new TypeToken<List<ExhibitionData.MediaInfo>>() {
        }.getType();
        Gson gson = GsonInstance.getInstance().getGson();
        List<ExhibitionData.MediaInfo> ls = gson.fromJson(lsConverted, type);
        return ls;

    }
}
