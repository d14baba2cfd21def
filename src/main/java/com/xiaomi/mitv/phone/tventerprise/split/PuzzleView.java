/*
 * Contract letting SplitScreenLayout finish editing and route delete clicks on any tile type.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

public interface PuzzleView {

    /**
     * 完成拼图编辑时调用
     */
    void editComplete();

    /**
     * 隐藏删除按钮
     */
    void dismissEdit();

    /**
     * 设置监听
     */
    void setOnEditListener(SplitScreenLayout.OnEditListener onEditListener);
}
