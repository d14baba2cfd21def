/*
 * Binds a layout whose root is itself a FragmentContainerView and has no named children, so bind
 * only wraps the root. Both fields end up holding that same root object.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;

public final class EmActivityAdministratorBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView root;

  private EmActivityAdministratorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAdministratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the container is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_administrator, parent, false);
    if (attachToParent) {
      // Attaching happens here, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAdministratorBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a holder whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view carries the id itself, so no child search is done; a root of another class
    // throws ClassCastException.
    FragmentContainerView root = (FragmentContainerView) rootView;

    // rootView and root are the same object, reached through getRoot or the field.
    return new EmActivityAdministratorBinding((FragmentContainerView) rootView, root);
  }
}
