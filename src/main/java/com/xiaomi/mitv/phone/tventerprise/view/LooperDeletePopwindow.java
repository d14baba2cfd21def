/*
 * A bottom-anchored popup bar of three menu items that shows itself as soon as it is constructed.
 * The constructor inflates the layout, then initView chooses which items are visible from type and
 * routes each item's click to one shared View.OnClickListener. The tapped MenuItemView is passed
 * to that listener so the caller can tell the items apart. initPopWindow then sizes and displays
 * the window, and setGray recolours all three items' text and icons together.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.xiaomi.mitv.phone.tventerprise.R;

public class LooperDeletePopwindow extends PopupWindow {
    private View view;
    private MenuItemView looperMenu, deleteMenu, uploadMenu;

    private Context   context;
    private View.OnClickListener itemClick;
    private View      anchorView;
    private int type;

    public LooperDeletePopwindow(Context context, View anchorView, int type,
            View.OnClickListener itemClick) {
        // Fields must be assigned before initView and initPopWindow run, since both read view,
        // type, itemClick, context and anchorView.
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
        // Type 1 shows upload and leaves looping at its layout visibility, type 2 shows upload and
        // hides looping, and type 3 hides both. Delete is never changed here, and any other type
        // keeps the layout defaults.
        if (type == 1) {
            uploadMenu.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            uploadMenu.setVisibility(View.VISIBLE);
            looperMenu.setVisibility(View.GONE);
        } else if (type == 3) {
            looperMenu.setVisibility(View.GONE);
            uploadMenu.setVisibility(View.GONE);
        }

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
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight((int) context.getResources().getDimension(R.dimen.float_bar_height));
        // Not focusable and not outside-touchable, so touches outside the bar do not dismiss it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.BottomDialogAnimation);
        // 显示弹框
        this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * True dims every item to opaque grey 0xff888888 and false restores opaque black. It changes
     * only colours and does not block clicks.
     */
    public void setGray(boolean status) {
        if (status) {
            looperMenu.setTextColor(0xff888888);
            deleteMenu.setTextColor(0xff888888);
            uploadMenu.setTextColor(0xff888888);

            looperMenu.setIconColor(0xff888888);
            deleteMenu.setIconColor(0xff888888);
            uploadMenu.setIconColor(0xff888888);

        } else {
            looperMenu.setTextColor(0xff000000);
            deleteMenu.setTextColor(0xff000000);
            uploadMenu.setTextColor(0xff000000);

            looperMenu.setIconColor(0xff000000);
            deleteMenu.setIconColor(0xff000000);
            uploadMenu.setIconColor(0xff000000);
        }
    }

}
