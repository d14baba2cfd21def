/*
 * Wraps a list of Number values as an ITrackList; newInstance starts empty, and getList returns
 * the list held, so callers add to it directly.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.ArrayList;
import java.util.List;

public class NumberList implements ITrackList<Number>{
    private final List<Number> list;

    public static NumberList newInstance() {
        return new NumberList(new ArrayList<>());
    }

    public NumberList(List<Number> list) {
        this.list = list;
    }

    @Override
    public List<Number> getList() {
        return list;
    }
}
