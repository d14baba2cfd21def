/*
 * Exposes the values a tracking list parameter carries.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import java.util.List;

public interface ITrackList<T>{

    List<T> getList();

}
