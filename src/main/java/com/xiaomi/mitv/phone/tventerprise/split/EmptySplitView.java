/*
 * Placeholder tile for an unfilled template slot, whose text layout depends on how wide the slot
 * is. The three PuzzleView methods are empty because a placeholder has no delete icon to hide.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.data.Position;

public class EmptySplitView extends LinearLayout implements PuzzleView {
    TextView descView;
    TextView suggestSizeView;
    LinearLayout descTowLineLl;
    TextView descLine1;
    TextView descLine2;

    public EmptySplitView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_split_view, this);
        descView = findViewById(R.id.empty_split_desc);
        suggestSizeView = findViewById(R.id.empty_split_suggest_size);
        descTowLineLl = findViewById(R.id.dempty_split_desc_two_line);
        descLine1 = findViewById(R.id.dempty_split_desc_line1);
        descLine2 = findViewById(R.id.dempty_split_desc_line2);
    }

    public void setDescInfo(Position pointsBean) {
        // Coordinates are fractions of the container, so a slot at most half as wide takes the
        // two-line layout: a slot from 0.0 to 0.5 gives 0.5 and two lines, while 0.0 to 0.6 gives
        // one line.
        boolean twoLine = pointsBean.getEnd_point_x() - pointsBean.getStart_point_x()<=0.5;
        if (twoLine){
            descTowLineLl.setVisibility(VISIBLE);
            descView.setVisibility(GONE);
            suggestSizeView.setVisibility(GONE);
        }else {
            descTowLineLl.setVisibility(GONE);
            descView.setVisibility(VISIBLE);
            suggestSizeView.setVisibility(VISIBLE);
        }
        suggestSizeView.setText(pointsBean.getDescribe());
        // Only the first two space-separated words reach the two-line layout, one per line; "a b
        // c" shows "a" and "b" and drops "c". Both layouts get their text whichever one twoLine
        // made visible.
        String[] split = pointsBean.getDescribe().split(" ");
        if (split.length>0){
            descLine1.setText(split[0]);
        }
        if (split.length>1){
            descLine2.setText(split[1]);
        }
    }

    @Override
    public void editComplete() {

    }

    @Override
    public void dismissEdit() {

    }

    @Override
    public void setOnEditListener(SplitScreenLayout.OnEditListener onEditListener) {

    }
}
