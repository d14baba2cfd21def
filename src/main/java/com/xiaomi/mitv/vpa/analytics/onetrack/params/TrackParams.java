/*
 * Holds tracking event parameters in a map exposed by getParams, with chainable add methods for
 * strings, numbers, booleans and lists. A later add under the same key replaces the earlier value.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.HashMap;
import java.util.Map;

public class TrackParams {
    private final Map<String,Object> params;

    public static TrackParams newInstance(){
        return new TrackParams();
    }

    public TrackParams() {
        this.params = new HashMap<>();
    }

    /**
     * Seeds the map with the given tip under the "tip" key.
     */
    public TrackParams(String tip) {
        this.params = new HashMap<>();
        addString("tip",tip);
    }

    /**
     * Keeps the given map itself rather than a copy, so changes made through either reference show
     * in both.
     */
    public TrackParams(HashMap<String,Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public TrackParams addString(String key, String value){
        params.put(key,value);
        return this;
    }

    public TrackParams addNumber(String key, Number number){
        params.put(key,number);
        return this;
    }

    public TrackParams addBoolean(String key, boolean value){
        params.put(key,value);
        return this;
    }

    public TrackParams addList(String key, ITrackList<TrackParams> list){
        // The wrapper's inner List is stored under the key, not the ITrackList itself.
        params.put(key,list.getList());
        return this;
    }

}
