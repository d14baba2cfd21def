/*
 * Binds the picture_bottom_bar layout. inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and fails on the first one that is absent. The resulting
 * object exposes those children as final fields, and the root itself doubles as selectBarLayout,
 * so the layout's root must be a RelativeLayout.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class PictureBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cbOriginal;

  @NonNull
  public final TextView pictureIdEditor;

  @NonNull
  public final TextView pictureIdPreview;

  @NonNull
  public final TextView pictureRight;

  @NonNull
  public final TextView pictureTvOk;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout selectBarLayout;

  @NonNull
  public final TextView tvMediaNum;

  private PictureBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView cbOriginal,
      @NonNull TextView pictureIdEditor, @NonNull TextView pictureIdPreview,
      @NonNull TextView pictureRight, @NonNull TextView pictureTvOk,
      @NonNull RelativeLayout selectBarLayout, @NonNull TextView tvMediaNum) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.pictureIdEditor = pictureIdEditor;
    this.pictureIdPreview = pictureIdPreview;
    this.pictureRight = pictureRight;
    this.pictureTvOk = pictureTvOk;
    this.selectBarLayout = selectBarLayout;
    this.tvMediaNum = tvMediaNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachment is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.picture_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureBottomBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.cb_original;
      TextView cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.picture_id_editor;
      TextView pictureIdEditor = ViewBindings.findChildViewById(rootView, id);
      if (pictureIdEditor == null) {
        break missingId;
      }

      id = R.id.picture_id_preview;
      TextView pictureIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (pictureIdPreview == null) {
        break missingId;
      }

      id = R.id.picture_right;
      TextView pictureRight = ViewBindings.findChildViewById(rootView, id);
      if (pictureRight == null) {
        break missingId;
      }

      id = R.id.picture_tv_ok;
      TextView pictureTvOk = ViewBindings.findChildViewById(rootView, id);
      if (pictureTvOk == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_media_num is checked.
      RelativeLayout selectBarLayout = (RelativeLayout) rootView;

      id = R.id.tv_media_num;
      TextView tvMediaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNum == null) {
        break missingId;
      }

      return new PictureBottomBarBinding((RelativeLayout) rootView, cbOriginal, pictureIdEditor,
          pictureIdPreview, pictureRight, pictureTvOk, selectBarLayout, tvMediaNum);
    }
    // id still holds the id whose lookup failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null binding, when the layout lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
