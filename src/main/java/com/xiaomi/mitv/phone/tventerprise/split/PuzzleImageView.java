/*
 * Image tile for a filled slot, loaded with Glide from a local file or a URL. It carries a delete
 * icon whose click goes to the listener set by setOnEditListener. Once the template is finished,
 * either PuzzleView hide call removes the icon.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.mitv.phone.tventerprise.R;

import java.io.File;

public class PuzzleImageView extends FrameLayout implements PuzzleView {
    private ImageView puzzleImageView;
    private ImageView editView;
    private SplitScreenLayout.OnEditListener onEditListener;

    public PuzzleImageView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_puzzle_image_view, this);
        puzzleImageView = view.findViewById(R.id.puzzle_image);
        editView = view.findViewById(R.id.puzzle_image_edit);
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditListener.onDeleteClick();
            }
        });
    }

    public void setImagePath(String imagePath) {
        // Glide.with(this) binds the load to this view, and wrapping the path in a File makes
        // Glide read it as a local file rather than a URL string.
        Glide.with(this)
                .load(new File(imagePath))
                .into(puzzleImageView);
    }

    public void setImageUrl(String imgUrl) {
        Glide.with(this)
                .load(imgUrl)
                .into(puzzleImageView);
    }

    @Override
    public void setOnEditListener(SplitScreenLayout.OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * 当模板配置完成时，把相关编辑的view都隐藏
     */
    @Override
    public void editComplete() {
        editView.setVisibility(GONE);
    }

    /**
     * 隐藏 删除图标
     */
    @Override
    public void dismissEdit() {
        editView.setVisibility(GONE);
    }
}
