/*
 * Wraps the activity_template_detail layout so callers get typed references to its views. inflate
 * builds the view tree and passes its root to bind. bind looks up the bottom bar, the title view
 * and the ViewPager2, then stores them in final fields beside the root. The bottom bar is kept as
 * its own ViewBottomTemplateDetailBarBinding, not as a raw view. Every field is set once in the
 * private constructor, which only bind calls.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBottomTemplateDetailBarBinding bottomTemplateDetailBar;

  @NonNull
  public final TitleView templateDetailTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomTemplateDetailBarBinding bottomTemplateDetailBar,
      @NonNull TitleView templateDetailTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomTemplateDetailBar = bottomTemplateDetailBar;
    this.templateDetailTitle = templateDetailTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view and skips
    // the later lookups. For example, if template_detail_title is missing, the bar is already
    // wrapped but view_pager2 is never searched.
    missingId: {
      id = R.id.bottom_template_detail_bar;
      View bottomTemplateDetailBar = rootView.findViewById(id);
      if (bottomTemplateDetailBar == null) {
        break missingId;
      }
      ViewBottomTemplateDetailBarBinding binding_bottomTemplateDetailBar = ViewBottomTemplateDetailBarBinding.bind(bottomTemplateDetailBar);

      id = R.id.template_detail_title;
      TitleView templateDetailTitle = (TitleView) rootView.findViewById(id);
      if (templateDetailTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTemplateDetailBinding((LinearLayout) rootView, binding_bottomTemplateDetailBar,
          templateDetailTitle, viewPager2);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
