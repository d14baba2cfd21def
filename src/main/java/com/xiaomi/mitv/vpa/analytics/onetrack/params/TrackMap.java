/*
 * Collects key-value pairs in a HashMap; the string, number and boolean add methods store their
 * value and return this for chaining. Adding under a key already present replaces the earlier
 * value.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.HashMap;
import java.util.Map;

public class TrackMap {
    private final Map<String,Object> map = new HashMap<>();

    public static TrackMap newInstance(){
        return new TrackMap();
    }

    public TrackMap addString(String key, String value){
        map.put(key,value);
        return this;
    }
    public TrackMap addNumber(String key, Number number){
        map.put(key,number);
        return this;
    }
    public TrackMap addBoolean(String key, boolean value){
        map.put(key,value);
        return this;
    }
    public TrackMap addList(String key, ITrackList<TrackMap> list){
          return this;
    }
}
