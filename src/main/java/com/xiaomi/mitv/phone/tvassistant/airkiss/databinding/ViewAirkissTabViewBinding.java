/*
 * Gives typed access to the two TextView children of a small layout whose root is a CardView.
 * inflate inflates that layout, adds it to parent only when asked, and passes the root to bind.
 * bind returns an instance only when both children are found, and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

public final class ViewAirkissTabViewBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings, this root is a CardView, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tabInput;

  @NonNull
  public final TextView tabScan;

  private ViewAirkissTabViewBinding(@NonNull CardView rootView, @NonNull TextView tabInput,
      @NonNull TextView tabScan) {
    this.rootView = rootView;
    this.tabInput = tabInput;
    this.tabScan = tabScan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirkissTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirkissTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_airkiss_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirkissTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tab_scan is missing, tab_input is still found, the break leaves id set to R.id.tab_scan,
    // and the exception names that entry.
    missingId: {
      id = R.id.tab_input;
      TextView tabInput = ViewBindings.findChildViewById(rootView, id);
      if (tabInput == null) {
        break missingId;
      }

      id = R.id.tab_scan;
      TextView tabScan = ViewBindings.findChildViewById(rootView, id);
      if (tabScan == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, or it throws ClassCastException.
      return new ViewAirkissTabViewBinding((CardView) rootView, tabInput, tabScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
