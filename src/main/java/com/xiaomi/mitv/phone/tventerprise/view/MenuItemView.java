/*
 * A reusable menu entry made of an icon and a title inside a clickable container. Icon and title
 * can come from the MenuItemView XML attributes at inflation or from setters later. A tap on the
 * container is forwarded to the single OnMenuClickListener set through setMenuItemOnClickListener.
 * setTextColor and setIconColor let a parent such as LooperDeletePopwindow dim or restore the
 * item.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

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

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

public class MenuItemView extends FrameLayout {
    private ImageView         iconIv;
    private TextView          menuTitleTv;
    private Context           context;
    private RelativeLayout    menuItemRl;
    View llFolmeBg;

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public OnMenuClickListener listener;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_menu_item, this);

        iconIv = findViewById(R.id.item_icon);
        menuTitleTv = findViewById(R.id.item_des);
        menuItemRl = findViewById(R.id.menu_item_rl);
        llFolmeBg = findViewById(R.id.ll_folme_bg);

        // Without attributes, as when the one-argument constructor is used, the icon and title
        // stay as the layout defines them.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MenuItemView);
            // -1 marks an absent icon attribute, so the layout's own image is kept instead of
            // being replaced.
            int iconRes = typedArray.getResourceId(R.styleable.MenuItemView_icon, -1);
            String title = typedArray.getString(R.styleable.MenuItemView_title);
            // Both values are extracted before recycle, because the array must not be used after
            // it is released.
            typedArray.recycle();

            if (iconRes != -1) {
                iconIv.setImageResource(iconRes);
            }
            menuTitleTv.setText(title);
        }

        FolmeDelegateKt.folmeTouchIcon(llFolmeBg,menuItemRl);

        // Clicks are taken on menuItemRl rather than on this FrameLayout; with no listener set, a
        // tap does nothing.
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
        if (menuTitleTv != null) {
            menuTitleTv.setVisibility(visibility);
        }

    }

    public void setIconRes(int iconRes) {
        iconIv.setImageResource(iconRes);
    }

    public void setIconVisibility(int visibility) {
        if (iconIv != null) {
            iconIv.setVisibility(visibility);
        }

    }

    public void setMenuItemOnClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        menuTitleTv.setTextColor(color);
    }

    public void setIconColor(int color) {
        // SRC_ATOP paints the colour over only the icon's opaque pixels, so the shape stays and
        // its colours are replaced.
        iconIv.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
