/*
 * Picture selector image engine backed by Glide, with one lazily created shared instance. Each
 * method loads a URL into an ImageView; the folder and grid methods decode at a fixed size and
 * centre-crop.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture selector's image engine, loading every picture with Glide. */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Used only by the external preview; the picture goes into the plain ImageView. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Album cover in the folder list: a small centre-cropped bitmap. */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still frame. The image is decoded at 180 by 180 pixels, and
        // the crop then fits it to the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /** Grid thumbnail: a centre-cropped picture at thumbnail size. */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Unlike the folder cover, this does not force a bitmap; the image is decoded at 200 by
        // 200 pixels.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
