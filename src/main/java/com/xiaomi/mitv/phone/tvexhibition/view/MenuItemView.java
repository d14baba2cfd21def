/*
 * Reusable menu entry that inflates an icon-and-title row into itself, fills both from XML
 * attributes, and forwards taps on the row to one listener. Callers can later change the title,
 * icon, colours and visibility through the setters.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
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
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

public class MenuItemView extends FrameLayout {
    private Context context;
    private ImageView iconIv;
    private TextView menuTitleTv;
    private RelativeLayout menuItemRl;
    public OnMenuClickListener listener;
    View llFolmeBg;

    public MenuItemView(@NonNull Context context) {
        this(context, null);
    }

    public MenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_menu_item, this);

        iconIv = findViewById(R.id.item_icon);
        menuTitleTv = findViewById(R.id.item_des);
        menuItemRl = findViewById(R.id.menu_item_rl);
        llFolmeBg = findViewById(R.id.ll_folme_bg);

        // Attributes are read only when the view comes from XML, because the one-argument
        // constructor passes null here and the layout defaults stay.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView);

            // -1 marks a missing icon attribute, so the layout's own image stays. A missing title
            // yields null, which setText shows as empty text.
            int iconResId = array.getResourceId(R.styleable.MenuItemView_icon, -1);
            String menuTitle = array.getString(R.styleable.MenuItemView_title);

            // Recycled right after reading; the id and string are already held in locals, so later
            // use does not touch the array.
            array.recycle();

            if (iconResId != -1)
                iconIv.setImageResource(iconResId);
            menuTitleTv.setText(menuTitle);
        }
        FolmeDelegateKt.folmeTouchIcon(llFolmeBg, menuItemRl);
        // The listener is read at tap time, so it may be assigned after construction, through the
        // public field or the setter.
        menuItemRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick();
                }
            }
        });
    }

    public void setMenuTitle(CharSequence title) {
        menuTitleTv.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        if (menuTitleTv != null)
            menuTitleTv.setVisibility(visibility);
    }

    public void setIconRes(int res) {
        iconIv.setImageResource(res);
    }

    public void setIconVisibility(int visibility) {
        if (iconIv != null)
            iconIv.setVisibility(visibility);
    }
    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public void setMenuItemOnClickListener(OnMenuClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setTextColor(int color) {
        menuTitleTv.setTextColor(color);
    }
    public void setIconColor(int color) {
        // SRC_ATOP tints the drawable's opaque pixels with the colour and replaces any earlier
        // filter.
        iconIv.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
