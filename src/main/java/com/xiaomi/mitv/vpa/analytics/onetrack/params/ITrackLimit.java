/*
 * Declares chainable add methods for string, number, boolean and list values, each returning the
 * builder type given as the type parameter.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

public interface ITrackLimit<Builder> {

    public Builder addString(String key, String value);

    public Builder addNumber(String key, Number number);

    public Builder addBoolean(String key, boolean value);

    public Builder addList(String key, ITrackList<Builder> list);

}
