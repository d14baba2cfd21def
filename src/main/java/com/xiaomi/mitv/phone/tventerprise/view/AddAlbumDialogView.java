/*
 * A dialog body with three add options and a close control; each click goes to one registered
 * OnAlbumAddClickListener callback. Clicks before any listener is set are ignored, and setting a
 * new listener replaces the old one.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.mitv.phone.tventerprise.R;

public class AddAlbumDialogView extends LinearLayout {
    public AddAlbumDialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_add_album, this);
        // The listener field is read when the click happens, not captured here, so a listener set
        // after construction still receives clicks.
        findViewById(R.id.add_album).setOnClickListener(v -> {
            if (onAlbumAddClickListener != null) {
                onAlbumAddClickListener.onAddAlbum();
            }
        });
        findViewById(R.id.add_split_album).setOnClickListener(v -> {
            if (onAlbumAddClickListener != null) {
                onAlbumAddClickListener.onAddSplitAlbum();
            }
        });
        findViewById(R.id.add_video_background).setOnClickListener(v -> {
            if (onAlbumAddClickListener != null) {
                onAlbumAddClickListener.onAddVideoBackground();
            }
        });
        // The view does not hide or remove itself on close; the listener is responsible for
        // closing.
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlbumAddClickListener != null) {
                    onAlbumAddClickListener.onCloseClick();
                }
            }
        });
    }

    public interface OnAlbumAddClickListener {
        void onAddAlbum();

        void onAddSplitAlbum();

        void onAddVideoBackground();

        void onCloseClick();
    }

    /**
     * Package-private, so classes in this package can also read or assign it directly.
     */
    OnAlbumAddClickListener onAlbumAddClickListener;

    public void setOnAlbumAddClickListener(OnAlbumAddClickListener onAlbumAddClickListener) {
        this.onAlbumAddClickListener = onAlbumAddClickListener;
    }
}
