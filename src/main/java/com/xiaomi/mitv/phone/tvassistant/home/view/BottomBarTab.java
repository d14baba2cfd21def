/*
 * A vertical, centered bottom-bar tab that inflates an icon-and-label layout and starts in the
 * unselected look, using the Data's unselect icon and the theme's unselect color. Each setSelected
 * call swaps the icon, the label color and the bold weight. setTabPosition records the tab's index
 * and selects the tab at index 0, so the first tab appears selected once positions are assigned.
 */
package com.xiaomi.mitv.phone.tvassistant.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.uicommon.theme.ThemeKt;
import com.xiaomi.mitv.phone.tvassistant.R;

public class BottomBarTab extends LinearLayout{
    private ImageView mIcon;
    private TextView mLabel;
    private Data mData;

    /**
     * -1 means no position has been assigned yet, and getTabPosition returns it until
     * setTabPosition is called.
     */
    private int mTabPosition = -1;

    /**
     * Holds resource ids, not values: a string id for the label and two drawable ids for the
     * selected and unselected icons.
     */
    public static class Data{

        int text;
        int selectIcon;
        int unselectIcon;
        public Data(int text, int selectIcon, int unselectIcon){
            this.text = text;
            this.selectIcon = selectIcon;
            this.unselectIcon = unselectIcon;
        }
    }


    public BottomBarTab(Context context, Data data) {
        this(context, null, data);
    }

    public BottomBarTab(Context context, @Nullable AttributeSet attrs, Data data) {
        this(context, attrs, 0, data);
    }

    public BottomBarTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr, Data data) {
        super(context, attrs, defStyleAttr);
        init(data);
    }

    private void init(Data data){
        mData = data;

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflating into this view must come before the findViewById calls below, since the icon
        // and label only exist after this step.
        inflate(getContext(), R.layout.home_tab_item_view, this);


        int unselectColor = ThemeKt.getThemeAttrColor(this, R.attr.app_tab_unselect);


        mIcon = findViewById(R.id.iv_tab_icon);
        mIcon.setImageResource(mData.unselectIcon);

        mLabel = findViewById(R.id.tv_tab_label);
        mLabel.setText(mData.text);
        mLabel.setTextColor(unselectColor);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        int color;
        if(selected){
            color = ThemeKt.getThemeAttrColor(this, R.attr.app_tab_select);
            mIcon.setImageResource(mData.selectIcon);
            mLabel.setTypeface(null, Typeface.BOLD);
        }else{
            color = ThemeKt.getThemeAttrColor(this, R.attr.app_tab_unselect);
            mIcon.setImageResource(mData.unselectIcon);
            mLabel.setTypeface(null, Typeface.NORMAL);
        }

        mLabel.setTextColor(color);
    }

    public void setTabPosition(int position){
        mTabPosition = position;

        // Only index 0 triggers selection; any other index leaves the selected state as it was and
        // does not clear it.
        if(mTabPosition == 0){
            this.setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
