/*
 * Binds the em_video_background_pop layout to typed fields: cancel, ok and title TextViews and a
 * RecyclerView, under a root of the app's MaxHeightLinearLayout type. bind looks the four children
 * up in the order cancel, ok, recycler_view, title. It gives up at the first null with a
 * NullPointerException naming that id. getRoot returns the MaxHeightLinearLayout type itself, so
 * callers reach its own methods without a cast.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.MaxHeightLinearLayout;

public final class EmVideoBackgroundPopBinding implements ViewBinding {
  @NonNull
  private final MaxHeightLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  /**
   * This field maps to the recycler_view id, not to the recyclerView id used by
   * EmMenuPopupBinding, so the two layouts cannot share that id name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private EmVideoBackgroundPopBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView ok, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaxHeightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmVideoBackgroundPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmVideoBackgroundPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.em_video_background_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmVideoBackgroundPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // A view under recycler_view that is not a RecyclerView throws ClassCastException at this
      // assignment instead of the missing-view error.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaxHeightLinearLayout; any other root type throws ClassCastException
      // here.
      return new EmVideoBackgroundPopBinding((MaxHeightLinearLayout) rootView, cancel, ok,
          recyclerView, title);
    }
    // For example, if only title is missing, the first three lookups succeed and id ends at
    // R.id.title, so the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
