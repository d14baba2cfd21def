/*
 * A titled, scrollable single-choice list of MeetingSelect items backed by a RecyclerView and a
 * BaseQuickAdapter. The adapter is given this view's own meetingSelects list once.
 * setStringSelects refills that same list in place, and the tap handler flips the select flags on
 * it. Both then call notifyDataSetChanged so convert recolours the rows from the flags, and
 * callers read the chosen row from currentSelect.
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
import com.xiaomi.mitv.phone.tventerprise.MeetingSelect;
import com.xiaomi.mitv.phone.tventerprise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list. currentSelect is the last tapped position, or the one setStringSelects
 * finds marked; it starts at 0 with no item marked.
 */
public class MeetingListChoiceDialogView extends FrameLayout {
    public int currentSelect;
    ListChoiceDialogAdapter adapter;

    public MeetingListChoiceDialogView(@NonNull Context context) {
        this(context,null,0);
    }

    public MeetingListChoiceDialogView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list_choice_dialog,this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // meetingSelects is already an empty list here, because field initializers run before the
        // constructor body even when the field is declared further down.
        adapter = new ListChoiceDialogAdapter(R.layout.item_list_choice_dialog, meetingSelects);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                    @NonNull View view,
                    int position) {
                currentSelect=position;
                // Clearing every flag before setting the tapped one keeps at most one item marked,
                // so only one row is drawn in the selected colour.
                for (MeetingSelect meetingSelect:meetingSelects) {
                    meetingSelect.setSelect(false);
                }
                meetingSelects.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    List<MeetingSelect> meetingSelects =new ArrayList<>();

    /**
     * The incoming elements are copied into meetingSelects rather than the list itself being kept,
     * so later adds or removes on strings do not reach the adapter. If several items are marked,
     * the last one wins; if none is, currentSelect keeps its previous value.
     */
    public void setStringSelects(List<MeetingSelect> strings){
        meetingSelects.clear();
        meetingSelects.addAll(strings);
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).isSelect()) {
                currentSelect = i;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String s){
        TextView textView = findViewById(R.id.title);
        textView.setText(s);
    }

    public static class ListChoiceDialogAdapter extends BaseQuickAdapter<MeetingSelect, BaseViewHolder> {

        public ListChoiceDialogAdapter(int layoutResId, List<MeetingSelect> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder,
                MeetingSelect s) {
            baseViewHolder.setText(R.id.text1,s.getName());
            // Rows whose select flag is set use common_blue; all others use black_60_tran.
            baseViewHolder.setTextColorRes(R.id.text1,s.isSelect()?R.color.common_blue:R.color.black_60_tran);
        }

    }
}
