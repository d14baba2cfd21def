/*
 * Holds TrackMap entries as an ITrackList; newInstance starts from an empty ArrayList, and getList
 * returns that same list for callers to fill.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.ArrayList;
import java.util.List;

public class MapList implements ITrackList<TrackMap>{
    private final List<TrackMap> list;

    public static MapList newInstance() {
        return new MapList(new ArrayList<>());
    }

    public MapList(List<TrackMap> list) {
        this.list = list;
    }

    @Override
    public List<TrackMap> getList() {
        return list;
    }
}
