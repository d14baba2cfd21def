/*
 * Generic callback: a click passes the clicked item of type T, and a long click passes nothing.
 */
package com.xiaomi.mitv.phone.tvexhibition;

public interface OnTemplateItemClickListener<T> {
    void onItemClick(T t);
    void onItemLongClickListener();
}
