/*
 * Binds the activity_template_loop layout: a RelativeLayout root holding a bottom bar, a
 * RecyclerView and a title view. inflate creates the tree and hands its root to bind. bind finds
 * each child by id, in a fixed order, and wraps the bottom bar in
 * ViewBottomTemplateLoopBarBinding. A missing child ends binding with a NullPointerException
 * naming it. All fields are final and set once in the private constructor.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityTemplateLoopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the wrapper binding for bottom_layout, not the bare view.
   */
  @NonNull
  public final ViewBottomTemplateLoopBarBinding bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  private ActivityTemplateLoopBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBottomTemplateLoopBarBinding bottomLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params. The addView below then
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_template_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateLoopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Each step records its id before the lookup, so the first null breaks out with id still
    // naming that view, and no later view is searched.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The wrapper is built only after the null check, so a missing bottom_layout is reported by
      // this method rather than by the nested bind.
      ViewBottomTemplateLoopBarBinding binding_bottomLayout = ViewBottomTemplateLoopBarBinding.bind(bottomLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ActivityTemplateLoopBinding((RelativeLayout) rootView, binding_bottomLayout,
          recyclerView, titleView);
    }
    // The id left by the break is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
