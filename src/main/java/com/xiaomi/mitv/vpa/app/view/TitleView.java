/*
 * Builds a title bar by inflating a layout with a left icon, a title, a right icon and a right
 * text menu, and configures them from XML attributes when there are any. The constructor runs init
 * once. init stores the child views in public fields, and the setters use those fields later. Taps
 * on the left icon or its container, the right icon and the right menu go to whichever listener is
 * stored when the tap happens, so listeners can be set at any time after construction.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

public class TitleView extends FrameLayout {
    private android.content.Context context;

    public android.widget.ImageView leftView;
    public android.widget.TextView titleTv;
    public ImageView rightView;
    public TextView rightMenuTv;
    /**
     * These are the same two containers passed to folmeTouchIcon in init. Dark mode hides them.
     */
    public LinearLayout leftButtonBgView;
    public LinearLayout rightButtonBgView;
    public interface OnLeftClickListener {
        void onLeftClick();

    }

    public interface OnRightClickListener {
        void onRightClick();

    }
    public interface OnRightMenuClickListener {
        void onRightMenuClick();

    }
    /**
     * Each starts null, and every click handler checks for null, so taps before a setter runs do
     * nothing.
     */
    public OnLeftClickListener leftListener;
    public OnRightClickListener rightListener;
    public OnRightMenuClickListener rightMenuListener;

    /**
     * Passes null attributes, so init skips all XML configuration and the children keep the
     * layout's own defaults.
     */
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs) {
        context = ctx;

        // Inflating with this as root attaches the layout's children directly to this view, so
        // every findViewById below can find them.
        LayoutInflater.from(ctx).inflate(R.layout.view_title, this);
        leftView = (ImageView) findViewById(R.id.left_icon);
        LinearLayout leftBackground = findViewById(R.id.ll_left_bg);
        FolmeDelegateKt.folmeTouchIcon(leftBackground, leftView);
        titleTv = (TextView) findViewById(R.id.title);
        rightView = (ImageView) findViewById(R.id.right_icon);
        LinearLayout rightBackground = findViewById(R.id.ll_right_bg);
        FolmeDelegateKt.folmeTouchIcon(rightBackground, rightView);
        rightMenuTv = (TextView) findViewById(R.id.right_menu);
        // Looks up the same ids as leftBackground and rightBackground above, so each pair of names
        // refers to one container.
        leftButtonBgView = findViewById(R.id.ll_left_bg);
        rightButtonBgView = findViewById(R.id.ll_right_bg);

        // Every visibility flag defaults to false, so a child whose flag is missing ends up
        // INVISIBLE. It keeps its space in the bar instead of collapsing.
        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.TitleView);
            // -1 marks a missing icon attribute, and the checks further down then skip
            // setImageResource so the layout's image stays.
            int leftResId = a.getResourceId(R.styleable.TitleView_title_left, -1);
            String titleName = a.getString(R.styleable.TitleView_title_name);
            boolean isTitleBoldFont = a.getBoolean(R.styleable.TitleView_title_name_boldfont, false);
            // The typeface is set in both branches, so the layout's own typeface is always
            // replaced by the default bold or normal one.
            if (isTitleBoldFont) {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Falls back to the black colour resource when the attribute is absent.
            int color = a.getColor(R.styleable.TitleView_title_name_color, ContextCompat.getColor(getContext(), R.color.black));
            String rightMenuName = a.getString(R.styleable.TitleView_title_right_menu);

            int rightResId = a.getResourceId(R.styleable.TitleView_title_right, -1);

            boolean isShowLeft = a.getBoolean(R.styleable.TitleView_title_left_visibility, false);
            boolean isDarkMode = a.getBoolean(R.styleable.TitleView_title_dark_mode, false);
            boolean isShowRight = a.getBoolean(R.styleable.TitleView_title_right_visibility, false);
            boolean isShowTitle = a.getBoolean(R.styleable.TitleView_title_name_visibility, false);
            boolean isShowRightMenu = a.getBoolean(R.styleable.TitleView_title_right_menu_visibility, false);

            if (leftResId != -1) {
                leftView.setImageResource(leftResId);
            }
            if (rightResId != -1) {
                rightView.setImageResource(rightResId);
            }
            titleTv.setTextColor(color);
            // A missing attribute makes getString return null, and setText then shows empty text.
            titleTv.setText(titleName);
            rightMenuTv.setText(rightMenuName);
            leftView.setVisibility(isShowLeft ? View.VISIBLE : View.INVISIBLE);
            titleTv.setVisibility(isShowTitle ? View.VISIBLE : View.INVISIBLE);
            rightView.setVisibility(isShowRight ? View.VISIBLE : View.INVISIBLE);
            rightMenuTv.setVisibility(isShowRightMenu ? View.VISIBLE : View.INVISIBLE);

            // Hides only the two background containers. The icons still follow their own
            // visibility flags, and INVISIBLE keeps the bar's layout unchanged.
            if (isDarkMode) {
                leftButtonBgView.setVisibility(View.INVISIBLE);
                rightButtonBgView.setVisibility(View.INVISIBLE);
            } else {
                leftButtonBgView.setVisibility(View.VISIBLE);
                rightButtonBgView.setVisibility(View.VISIBLE);
            }

            // Returns the TypedArray to the framework, so a must not be read after this.
            a.recycle();
        }
        // The icon and its left_icon_fl container both forward to leftListener, so a tap on either
        // reaches the same callback.
        leftView.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftClick();
            }
        });
        findViewById(R.id.left_icon_fl).setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftClick();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onRightClick();
                }
            }
        });
        rightMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightMenuListener != null) {
                    rightMenuListener.onRightMenuClick();
                }
            }
        });
    }

    public void setTitle(CharSequence text) {
        titleTv.setText(text);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTitleVisibility(int visibility) {
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (leftView != null) {
            leftView.setVisibility(visibility);
        }
    }

    public void setLeftRes(int iconRes) {
        leftView.setImageResource(iconRes);
    }

    public void setRightRes(int iconRes) {
        rightView.setImageResource(iconRes);
    }

    public void setRightVisibility(int visibility) {
        if (rightView != null) {
            rightView.setVisibility(visibility);
        }
    }

    public ImageView getRightView() {
        return rightView;
    }

    public void setRightMenuVisibility(int visibility){
        if (rightMenuTv != null) {
            rightMenuTv.setVisibility(visibility);
        }
    }

    public void setRightMenuText(String text) {
        if (rightMenuTv != null) {
            rightMenuTv.setText(text);
        }
    }

    public void setRightViewIsEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    /**
     * Only leftView is disabled. The left_icon_fl container keeps its own listener, so taps on the
     * container outside the icon still reach leftListener.
     */
    public void setLeftViewIsEnabled(boolean enabled) {
        leftView.setEnabled(enabled);
    }

    public void setRightMenuTextColor(int color) {
        rightMenuTv.setTextColor(color);
    }

    /**
     * Replaces any earlier listener, and passing null makes left taps do nothing.
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightListener = listener;
    }
    public void setOnRightMenuClickListener(OnRightMenuClickListener listener) {
        rightMenuListener = listener;
    }

}
