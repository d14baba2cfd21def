/*
 * Binds the views of the em_show_duration_pop layout, whose root is a MaxHeightLinearLayout
 * holding a title, an edit field, a list and ok and cancel labels. The inflate methods create the
 * layout and delegate to bind, which resolves each child by id. The binding is built only when all
 * five children are present; a missing one raises NullPointerException naming that id.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.MaxHeightLinearLayout;

public final class EmShowDurationPopBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it with its specific type so callers need
   * no cast.
   */
  @NonNull
  private final MaxHeightLinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private EmShowDurationPopBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull TextView cancel, @NonNull EditText edittext, @NonNull TextView ok,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edittext = edittext;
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
  public static EmShowDurationPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmShowDurationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned; it is added to parent
    // afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.em_show_duration_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmShowDurationPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, edittext, ok, recycler_view, title; id keeps the last
    // attempted id, so the error after the block reports the first one that was missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EmShowDurationPopBinding((MaxHeightLinearLayout) rootView, cancel, edittext, ok,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
