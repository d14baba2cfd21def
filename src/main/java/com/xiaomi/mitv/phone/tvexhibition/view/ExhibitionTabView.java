/*
 * Two-tab header that inflates its layout into itself and marks the album tab selected at start.
 * On each tab tap it restyles both tabs, then tells the registered listener which tab was tapped.
 * No field records the current tab; selection shows only in the styling, so the restyle and the
 * callback both run again even when the tapped tab is already selected.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.mitv.phone.tvexhibition.R;

public class ExhibitionTabView extends FrameLayout {
    private Context context;
    private TextView templateTv;
    private TextView albumListTv;
    private RelativeLayout rootRl;
    private ImageView icon;
    private OnTabClickListener listener;

    public ExhibitionTabView(@NonNull Context context) {
        this(context, null);
    }

    public ExhibitionTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * This must run after inflation so that the findViewById calls find the tab TextViews. The
     * listener field is read at click time, so it can be set at any later point.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_exhibition_tab, this);

        templateTv = findViewById(R.id.template_tv);
        albumListTv = findViewById(R.id.album_list_tv);

        setSelectStyle(albumListTv);

        setDefaultStyle(templateTv);

        templateTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(templateTv);
                setDefaultStyle(albumListTv);

                if (listener != null) {
                    listener.onTemplateClick();
                }
            }
        });

        albumListTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStyle(albumListTv);
                setDefaultStyle(templateTv);
                if (listener != null) {
                    listener.onAlbumClick();
                }
            }
        });
    }

    public void setSelectStyle(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.exhibition_tab_item_select_bg, null));
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setDefaultStyle(TextView textView) {
        textView.setBackground(null);
        textView.setTextColor(getResources().getColor(R.color.color_08111A_60));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * A disabled TextView delivers no clicks, so the restyle and the callback for that tab stop
     * while it is disabled. Its current styling is left as it is.
     */
    public void setAlbumTabEnable(boolean enable) {
        albumListTv.setEnabled(enable);
    }

    public void setTemplateTabEnable(boolean enable) {
        templateTv.setEnabled(enable);
    }

    /**
     * Replaces any earlier listener. This one listener receives both the template and the album
     * callbacks, and passing null turns callbacks off.
     */
    public void setTemplateOnClickListener(OnTabClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnTabClickListener {
        void onTemplateClick();
        void onAlbumClick();
    }
}
