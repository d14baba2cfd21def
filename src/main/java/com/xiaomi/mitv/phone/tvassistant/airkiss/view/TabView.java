/*
 * Inflates a two-tab bar and keeps exactly one of its two text tabs styled as selected. Tapping a
 * tab restyles both and then reports 0 or 1 to the optional listener, while showPosition restyles
 * from code without any callback. The selected state lives only in each view's background, color
 * and typeface, not in a field, so callers that need the current tab must track it from the
 * callbacks.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

/**
 * Airkiss 配网首页的Tab布局
 */

public class TabView extends FrameLayout {
    private TextView tabScan;
    private TextView tabInput;

    private OnTabClickListener listener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the tabs exist before any setter can be called.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_airkiss_tab_view, this);
        tabScan = (TextView) findViewById(R.id.tab_scan);
        tabInput = (TextView) findViewById(R.id.tab_input);

        // The scan tab starts selected, matching position 0.
        setSelectStyle(tabScan);
        setDefaultStyle(tabInput);

        tabScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(tabScan);
                setDefaultStyle(tabInput);
                // Styling has already changed, so a tap with no listener still switches the look.
                if (listener != null) {
                    listener.onTabClicked(0);
                }
            }
        });

        tabInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(tabInput);
                setDefaultStyle(tabScan);
                if (listener != null) {
                    listener.onTabClicked(1);
                }
            }
        });
    }

    /**
     * 跳转到指定的position
     */
    public void showPosition(int position) {
        // Only 1 selects the input tab; 0, negatives and any other value select the scan tab.
        if (position == 1) {
            setSelectStyle(tabInput);
            setDefaultStyle(tabScan);
        } else {
            setSelectStyle(tabScan);
            setDefaultStyle(tabInput);
        }
    }


    public void setSelectStyle(TextView textView) {

        textView.setBackground(getResources().getDrawable(R.drawable.aikriss_tab_selected, null));
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    public void setDefaultStyle(TextView textView) {
        // A null background removes the selected drawable that setSelectStyle applied.
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_08111A_60));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * A disabled tab ignores taps, so neither restyle nor callback happens, but showPosition can
     * still select it.
     */
    public void setScanTabEnable(boolean enable) {
        tabScan.setEnabled(enable);
    }

    public void setInputTagEnable(boolean enable) {
        tabInput.setEnabled(enable);
    }


    /**
     * Replaces any earlier listener; passing null silences callbacks.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        /**
         * pos is 0 for the tabScan tab and 1 for the tabInput tab.
         */
        void onTabClicked(int pos);
    }


}
