/*
 * Wraps a list of Boolean values as an ITrackList; getList returns the very list held, so callers
 * fill it directly.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.ArrayList;
import java.util.List;

public class BooleanList implements ITrackList<Boolean>{
    private final List<Boolean> list;

    public static BooleanList newInstance() {
        return new BooleanList(new ArrayList<>());
    }

    public BooleanList(List<Boolean> list) {
        this.list = list;
    }

    @Override
    public List<Boolean> getList() {
        return list;
    }
}
