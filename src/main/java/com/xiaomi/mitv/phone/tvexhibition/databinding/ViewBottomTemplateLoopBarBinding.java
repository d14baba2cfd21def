/*
 * Binds the template-loop bottom bar, a RelativeLayout with a line view and a text label, exposing
 * both as typed fields. Callers inflate through either overload, which passes the root on to bind.
 * bind requires both children and reports the first missing one by name. Otherwise it returns a
 * holder whose getRoot is the bound root.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

public final class ViewBottomTemplateLoopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView looperTv;

  private ViewBottomTemplateLoopBarBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView looperTv) {
    this.rootView = rootView;
    this.line = line;
    this.looperTv = looperTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTemplateLoopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload never attaches, so the caller is left to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTemplateLoopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_template_loop_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTemplateLoopBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // A break out of this block skips the return, so control reaches the throw only with id set to
    // the lookup that came back null.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.looper_tv;
      TextView looperTv = rootView.findViewById(id);
      if (looperTv == null) {
        break missingId;
      }

      return new ViewBottomTemplateLoopBarBinding((RelativeLayout) rootView, line, looperTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
