/*
 * A settings row that inflates view_set_item into itself and fills its image, title and
 * description from SetItemView XML attributes. The setters let code change the title, description
 * and image after inflation.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.mitv.phone.tventerprise.R;

public class SetItemView extends FrameLayout {

    private TextView titleTv, desTv;
    private ImageView imageView;
    private Context context;

    public SetItemView(@NonNull Context context) {
        this(context, null);
    }

    public SetItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run init. The one-argument constructor passes null attrs, so the row
        // keeps the defaults from its layout.
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_set_item, this);
        titleTv = this.findViewById(R.id.set_item_title);
        desTv = this.findViewById(R.id.set_item_des);
        imageView = this.findViewById(R.id.set_item_iv);

        if (attrs != null) {
            @SuppressLint("CustomViewStyleable") TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SetItemView);
            // -1 means the attribute was not set. In that case the image from the layout is kept
            // rather than replaced.
            int imageRes = array.getResourceId(R.styleable.SetItemView_set_item_image, -1);
            String titleText = array.getString(R.styleable.SetItemView_set_item_title);
            String desText = array.getString(R.styleable.SetItemView_set_item_des);
            // When these attributes are absent, the description is hidden and the image is shown.
            boolean isDesVisibility = array.getBoolean(R.styleable.SetItemView_set_item_des_visibility, false);
            boolean isImageVisibility = array.getBoolean(R.styleable.SetItemView_set_item_image_visibility, true);
            if (imageRes != -1) {
                imageView.setImageResource(imageRes);
            }
            titleTv.setText(titleText);
            desTv.setText(desText);
            imageView.setVisibility(isImageVisibility ? VISIBLE : GONE);
            desTv.setVisibility(isDesVisibility ? VISIBLE : GONE);
            // recycle hands the TypedArray back once all values are read, so it must stay after
            // the last get call.
            array.recycle();
        }
    }

    /**
     * 设置标题的内容
     *
     * @param title 设置标题的内容
     */
    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    /**
     * 设置副标题的内容
     *
     * @param description 设置副标题的内容
     */
    public void setDescriptionText(String description) {
        desTv.setText(description);
    }

    /**
     * Takes a drawable resource id and leaves visibility alone, so an image hidden through
     * set_item_image_visibility stays hidden.
     */
    public void setImageviewRes(int res) {
        imageView.setImageResource(res);
    }

}
