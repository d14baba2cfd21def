/*
 * Records one paired TV's id, public key and serial number, with JSON conversion for preference
 * storage. addSerialNumAndPersist writes under the same airkan_tv_data key that AuthorityEntity
 * reads back at load time.
 */
package com.jalvirex.airkan_sdk.security.entity;

import com.jalvirex.airkan_sdk.AirkanUtils;
import com.jalvirex.airkan_sdk.SimpleLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电视认证数据
 */
public class TvAuthData {

    /**
     * tv的id标识
     */
    private String tvId;

    /**
     * 电视公钥
     */
    private String tvPublicKey;

    /**
     * 流水号(还为该tv加密数据的次数)
     */
    private int serialNum;

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvPublicKey() {
        return tvPublicKey;
    }

    public void setTvPublicKey(String tvPublicKey) {
        this.tvPublicKey = tvPublicKey;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null tvId or public key is left out of the JSON, and fromJsonString then reads it
            // back as an empty string.
            jsonObject.put("tv_id", tvId);
            jsonObject.put("public_key", tvPublicKey);
            jsonObject.put("serial_num", serialNum);
            return jsonObject.toString();
        } catch (JSONException e) {
            // 理论上不会到这里来
            return null;
        }
    }

    public static TvAuthData fromJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            TvAuthData tvAuthData = new TvAuthData();
            // Missing fields default to an empty string or 0, so only text that is not valid JSON
            // returns null.
            tvAuthData.setTvId(jsonObject.optString("tv_id"));
            tvAuthData.setTvPublicKey(jsonObject.optString("public_key"));
            tvAuthData.setSerialNum(jsonObject.optInt("serial_num"));
            return tvAuthData;
        } catch (JSONException e) {
            SimpleLog.e("Error: " + e.getMessage());
            return null;
        }
    }

    public void addSerialNumAndPersist(){
        // The count is incremented before saving, so a count of 4 is stored as serial_num 5.
        serialNum++;
        AirkanUtils.putPrefString("airkan_tv_data" + tvId, toJsonString());
    }
}
