package com.xiaomi.mitv.phone.tventerprise.album;

/**
 * Receives a tapped item, and a signal after a long press.
 */
public interface OnTemplateItemClickListener<T> {
    void onItemClick(T template);
    void onItemLongClickListener();
}
