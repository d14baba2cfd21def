/*
 * Keeps the local key pair and the records of paired TVs in memory, mirrored in preferences. The
 * id list lives under local_tv_ids and each record under airkan_tv_data plus its id. initTvData
 * loads records from a given list, addTvAuthData appends one and saves it, and persistKeyPair
 * saves the key pair.
 */
package com.jalvirex.airkan_sdk.security.entity;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.AirkanUtils;
import com.jalvirex.airkan_sdk.SimpleLog;

import java.util.HashMap;
import java.util.Map;

public class AuthorityEntity {

    /**
     * 本地密钥对
     */
    private AirkanKeyPair keyPair;

    /**
     * 本地的所有tv认证数据,key为tvId
     */
    private Map<String , TvAuthData> tvAuthData;

    /**
     * 本地的所有tv的id，多个以"____"分开
     */
    private String tvIds;

    /**
     * 加载本地保存的tv授权数据
     */
    public void initTvData(String tvAuthIds) {
        if (TextUtils.isEmpty(tvAuthIds)) {
            return;
        }
        this.tvIds = tvAuthIds;
        // For example, "a____b" yields the ids a and b, and each is read under its own preference
        // key.
        String[] tvIds = tvAuthIds.split("____");
        tvAuthData = new HashMap<>();
        for (String id : tvIds) {
            String authData = AirkanUtils.getPrefString("airkan_tv_data" + id);
            SimpleLog.w("Info: id: " + id + ", json: " + authData);
            TvAuthData tv;
            try {
                tv = TvAuthData.fromJsonString(authData);
            } catch (Exception e) {
                // A missing or unparsable record is skipped instead of failing the whole load.
                tv = null;
            }
            if (tv == null) {
                SimpleLog.w("Info: skip tv auth data, id: " + id);
                continue;
            }
            // The map key is the id inside the record, not the id taken from the list.
            tvAuthData.put(tv.getTvId(), tv);
        }
    }

    public synchronized void addTvAuthData(TvAuthData tvAuthData){
        // 先添加到集合中，然后再存储到本地sp
        String tvId = tvAuthData.getTvId();
        if (TextUtils.isEmpty(tvIds)) {
            this.tvIds = tvId;
        } else {
            // An id already in the list is appended again, while its map entry below is simply
            // replaced.
            this.tvIds = this.tvIds + "____" + tvId;
        }

        AirkanUtils.putPrefString("local_tv_ids", this.tvIds);

        if (this.tvAuthData == null) {
            this.tvAuthData = new HashMap<>();
        }
        this.tvAuthData.put(tvAuthData.getTvId(), tvAuthData);
        AirkanUtils.putPrefString("airkan_tv_data" + tvId, tvAuthData.toJsonString());
    }

    public void persistKeyPair(){
        // setKeyPair must have been called first, because keyPair is dereferenced here.
        AirkanUtils.putPrefString("local_keypair" , this.keyPair.toJsonString());
    }

    public void setKeyPair(AirkanKeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public AirkanKeyPair getKeyPair() {
        return keyPair;
    }

    public TvAuthData getTvAuthData(String tvId) {
        // Returns null before initTvData or addTvAuthData has filled the map, and also for an
        // unknown id.
        if (tvAuthData == null || tvAuthData.isEmpty()) {
            return null;
        }
        return tvAuthData.get(tvId);
    }

    public String getTvIds() {
        return tvIds;
    }
}
