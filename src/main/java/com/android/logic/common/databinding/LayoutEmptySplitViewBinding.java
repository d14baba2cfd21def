/*
 * Binds the layout_empty_split_view layout: a RelativeLayout root and six child views found by id,
 * namely four TextViews, one LinearLayout and one ImageView. inflate inflates the layout, attaches
 * it to parent only when asked, and passes the root to bind; bind can also be called directly on a
 * view inflated elsewhere. bind resolves the six ids in a fixed order and creates the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first id not
 * found.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

/**
 * Generated class from view-binding for {@code layout_empty_split_view.xml} layout file.
 */
public final class LayoutEmptySplitViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView demptySplitDescLine1;

  @NonNull
  public final TextView demptySplitDescLine2;

  @NonNull
  public final LinearLayout demptySplitDescTwoLine;

  @NonNull
  public final ImageView emptySplitAddBtn;

  @NonNull
  public final TextView emptySplitDesc;

  @NonNull
  public final TextView emptySplitSuggestSize;

  /**
   * Private, so every instance comes from bind with all six children already checked for null; the
   * fields are final and never reassigned.
   */
  private LayoutEmptySplitViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView demptySplitDescLine1, @NonNull TextView demptySplitDescLine2,
      @NonNull LinearLayout demptySplitDescTwoLine, @NonNull ImageView emptySplitAddBtn,
      @NonNull TextView emptySplitDesc, @NonNull TextView emptySplitSuggestSize) {
    this.rootView = rootView;
    this.demptySplitDescLine1 = demptySplitDescLine1;
    this.demptySplitDescLine2 = demptySplitDescLine2;
    this.demptySplitDescTwoLine = demptySplitDescTwoLine;
    this.emptySplitAddBtn = emptySplitAddBtn;
    this.emptySplitDesc = emptySplitDesc;
    this.emptySplitSuggestSize = emptySplitSuggestSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySplitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; with attachToParent true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_empty_split_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySplitViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order here decides the error: if dempty_split_desc_line2 and empty_split_desc are both
      // absent, the lookup stops at dempty_split_desc_line2 and only that id is reported.
      id = R.id.dempty_split_desc_line1;
      TextView demptySplitDescLine1 = ViewBindings.findChildViewById(rootView, id);
      if (demptySplitDescLine1 == null) {
        break missingId;
      }

      id = R.id.dempty_split_desc_line2;
      TextView demptySplitDescLine2 = ViewBindings.findChildViewById(rootView, id);
      if (demptySplitDescLine2 == null) {
        break missingId;
      }

      id = R.id.dempty_split_desc_two_line;
      LinearLayout demptySplitDescTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (demptySplitDescTwoLine == null) {
        break missingId;
      }

      id = R.id.empty_split_add_btn;
      ImageView emptySplitAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptySplitAddBtn == null) {
        break missingId;
      }

      id = R.id.empty_split_desc;
      TextView emptySplitDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptySplitDesc == null) {
        break missingId;
      }

      id = R.id.empty_split_suggest_size;
      TextView emptySplitSuggestSize = ViewBindings.findChildViewById(rootView, id);
      if (emptySplitSuggestSize == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutEmptySplitViewBinding((RelativeLayout) rootView, demptySplitDescLine1,
          demptySplitDescLine2, demptySplitDescTwoLine, emptySplitAddBtn, emptySplitDesc,
          emptySplitSuggestSize);
    }
    // Only reached via break, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
