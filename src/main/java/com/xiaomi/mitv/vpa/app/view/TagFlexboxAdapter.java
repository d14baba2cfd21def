/*
 * Holds the list and the initially checked index that TagFlexboxLayout reads in setAdapter;
 * subclasses supply only the view for each item.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a TagFlexboxLayout: one view per item, and the item checked at first
 * (-1 for none).
 */
public abstract class TagFlexboxAdapter<T> {
    private final List<T> mData;
    private final int mSelectIndex;

    public TagFlexboxAdapter(List<T> data) {
        this(data, -1);
    }

    public TagFlexboxAdapter(List<T> data, int selectIndex) {
        mData = data;
        mSelectIndex = selectIndex;
    }

    public int getCount() {
        // A null list counts as empty, so the layout builds no tags.
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int pos) {
        return mData.get(pos);
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public abstract View getView(TagView parent, T item, int pos);
}
