/*
 * Bottom action bar shown as a full-width PopupWindow over the anchor's window. It offers looper,
 * delete and upload items, and every tap goes to one click listener supplied by the caller. The
 * constructor builds the window and shows it at once, so creating an instance is what displays it;
 * nothing here dismisses it.
 */
package com.xiaomi.mitv.phone.tvexhibition.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.xiaomi.mitv.phone.tvexhibition.R;

public class LooperDeletePopwindow extends PopupWindow {
    private Context context;
    private View view;
    private View anchorView;
    private MenuItemView looperMenu;
    private MenuItemView deleteMenu;
    private MenuItemView uploadMenu;
    private int type; // 1 shows the upload item; 2 also hides the looper item
    private View.OnClickListener itemClick;

    /**
     * The fields must be set before initView and initPopWindow run, since those read type,
     * itemClick, view, context and anchorView. The anchor must already be attached to a window so
     * that showAtLocation has a window token.
     */
    public LooperDeletePopwindow(Context context, View anchorView, int type, View.OnClickListener itemClick) {
        this.view = LayoutInflater.from(context).inflate(R.layout.view_looper_delete_pop, null);
        this.context = context;
        this.itemClick = itemClick;
        this.anchorView = anchorView;
        this.type = type;

        initView();
        initPopWindow();
    }

    private void initView() {
        looperMenu = view.findViewById(R.id.looper_to_tv_rl);
        deleteMenu = view.findViewById(R.id.template_delete);
        uploadMenu = view.findViewById(R.id.album_upload);

        // Any other type leaves the item visibility as the layout defines it.
        if (type == 1) {
            uploadMenu.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            uploadMenu.setVisibility(View.VISIBLE);
            looperMenu.setVisibility(View.GONE);
        }

        // Each item passes itself to the shared listener, so the caller tells items apart by
        // comparing the View argument or its id.
        looperMenu.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (itemClick != null) {
                    itemClick.onClick(looperMenu);
                }
            }
        });

        deleteMenu.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (itemClick != null) {
                    itemClick.onClick(deleteMenu);
                }
            }
        });

        uploadMenu.setMenuItemOnClickListener(new MenuItemView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (itemClick != null) {
                    itemClick.onClick(uploadMenu);
                }
            }
        });
    }

    private void initPopWindow() {
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) context.getResources().getDimension(R.dimen.float_bar_height));
        // The bar is neither focusable nor outside-touchable, so touches outside it reach the
        // screen beneath and do not close it.
        setFocusable(false);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.BottomDialogAnimation);

        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only recolours text and icons; the items still forward clicks while grey.
     */
    public void setGray(boolean status) {
        if (status) {
            looperMenu.setTextColor(Color.GRAY);
            deleteMenu.setTextColor(Color.GRAY);
            uploadMenu.setTextColor(Color.GRAY);

            looperMenu.setIconColor(Color.GRAY);
            deleteMenu.setIconColor(Color.GRAY);
            uploadMenu.setIconColor(Color.GRAY);
        } else {
            looperMenu.setTextColor(Color.BLACK);
            deleteMenu.setTextColor(Color.BLACK);
            uploadMenu.setTextColor(Color.BLACK);

            looperMenu.setIconColor(Color.BLACK);
            deleteMenu.setIconColor(Color.BLACK);
            uploadMenu.setIconColor(Color.BLACK);
        }
    }
}
