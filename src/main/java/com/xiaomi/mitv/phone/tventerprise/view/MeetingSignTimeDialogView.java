/*
 * Builds a dialog body with two hour lists, a start column and an end column, each showing the
 * same 24 whole-hour labels. Each column has its own adapter holding a selected index. Tapping a
 * row stores the index in startTimeIndex or endTimeIndex and asks that adapter to repaint, so only
 * the matching label is highlighted. setStartAndEndIndex presets both indices, scrolls each list
 * to its row and highlights it. Taps do not check the two columns against each other.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tventerprise.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MeetingSignTimeDialogView extends FrameLayout {
    RecyclerView recyclerViewStart;
    RecyclerView recyclerViewEnd;
    ListSignTimeDialogAdapter startAdapter;
    ListSignTimeDialogAdapter endAdapter;
    /**
     * Shared by both adapters and filled once in the static block, so it holds exactly 24 labels
     * at positions 0 to 23, with index i always meaning hour i.
     */
    static List<String> TIME_LIST = new ArrayList<>();


    public int startTimeIndex;
    public int endTimeIndex;

    public boolean isValidTime(){
        if (endTimeIndex-startTimeIndex<1){
            return true;
        }
        return false;
    }

    static {
        // Pads single-digit hours with a leading zero, so 9 becomes 09:00 and 10 stays 10:00,
        // keeping every label in HH:00 form.
        for (int i=0;i<24;i++){
            if (i>=10){
                TIME_LIST.add(i+":00");
            }else {
                TIME_LIST.add("0"+i+":00");
            }
        }
    }

    public MeetingSignTimeDialogView(@NonNull Context context) {
        this(context,null,0);
    }

    public void setTitle(String s){
        TextView textView = findViewById(R.id.title);
        textView.setText(s);
    }

    /**
     * Both indices must lie between 0 and 23, because each adapter looks up its selected label
     * with list.get while binding rows.
     */
    public void setStartAndEndIndex(int startTimeIndex, int endTimeIndex){
        this.startTimeIndex = startTimeIndex;
        this.endTimeIndex = endTimeIndex;
        recyclerViewStart.scrollToPosition(startTimeIndex);
        recyclerViewEnd.scrollToPosition(endTimeIndex);
        startAdapter.setSelectTime(startTimeIndex);
        endAdapter.setSelectTime(endTimeIndex);
    }

    public MeetingSignTimeDialogView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list_sign_time_dialog,this);

        recyclerViewStart = findViewById(R.id.recyclerView_start);
        recyclerViewStart.setLayoutManager(new LinearLayoutManager(context));
         startAdapter = new ListSignTimeDialogAdapter(R.layout.item_list_choice_dialog, TIME_LIST);
        recyclerViewStart.setAdapter(startAdapter);
        // The index fields are still 0 at this point, so before setStartAndEndIndex is called both
        // columns highlight 00:00.
        startAdapter.setSelectTime(startTimeIndex);

        recyclerViewEnd = findViewById(R.id.recyclerView_end);
        recyclerViewEnd.setLayoutManager(new LinearLayoutManager(context));
        endAdapter = new ListSignTimeDialogAdapter(R.layout.item_list_choice_dialog, TIME_LIST);
        recyclerViewEnd.setAdapter(endAdapter);
        endAdapter.setSelectTime(endTimeIndex);

        startAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                    @NonNull View view,
                    int position) {
                startTimeIndex=position;
                startAdapter.setSelectTime(startTimeIndex);
            }
        });

        endAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                    @NonNull View view,
                    int position) {
                endTimeIndex=position;
                endAdapter.setSelectTime(endTimeIndex);
            }
        });

    }

    public static class ListSignTimeDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        public int selectTimeIndex;
        public ListSignTimeDialogAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            list = data;
        }

        private List<String> list;

        /**
         * notifyDataSetChanged rebinds every visible row, so the previous highlight is cleared and
         * the new one is drawn.
         */
        public void setSelectTime(int selectTimeIndex) {
            this.selectTimeIndex = selectTimeIndex;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder,
                String s) {
            baseViewHolder.setText(R.id.text1,s);
            // Compares the row's label with the selected label rather than comparing positions;
            // since the 24 labels are distinct, exactly one row matches.
            if(Objects.equals(s, list.get(selectTimeIndex))){
                baseViewHolder.setTextColorRes(R.id.text1,R.color.common_blue);
            }else{
                baseViewHolder.setTextColorRes(R.id.text1,R.color.black_60_tran);
            }


        }
    }


}
