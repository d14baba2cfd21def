/*
 * Gives typed access to the views of the activity_authority layout, which shows four authority
 * rows. Each row has a container, a label and a state text. Either inflate overload builds the
 * tree and hands its root to bind. bind looks up fifteen children by id in a fixed order and only
 * then builds the binding through the private constructor. A missing child stops binding with an
 * exception naming the first absent id. The root and every child field are final and are set once
 * at construction.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

/**
 * Instances exist only through bind, because the constructor is private. getRoot satisfies
 * ViewBinding for code that handles bindings generically.
 */
public final class ActivityAuthorityBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout like the root, but reached by its own id lookup rather than by the cast
   * used for rootView.
   */
  @NonNull
  public final ConstraintLayout authorityContainer;

  /**
   * The rl* containers for camera, location, microphone and store each pair with a tv*Authority
   * label and a tv*AuthorityState text. bind fetches all three of each group, so the layout must
   * define every one of them.
   */
  @NonNull
  public final RelativeLayout rlCameraAuthority;

  @NonNull
  public final RelativeLayout rlLocationAuthority;

  @NonNull
  public final RelativeLayout rlMicrophoneAuthority;

  @NonNull
  public final RelativeLayout rlStoreAuthority;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAuthorityInstruction;

  @NonNull
  public final TextView tvCameraAuthority;

  @NonNull
  public final TextView tvCameraAuthorityState;

  @NonNull
  public final TextView tvLocationAuthority;

  @NonNull
  public final TextView tvLocationAuthorityState;

  @NonNull
  public final TextView tvMicrophoneAuthority;

  @NonNull
  public final TextView tvMicrophoneAuthorityState;

  @NonNull
  public final TextView tvStoreAuthority;

  @NonNull
  public final TextView tvStoreAuthorityState;

  /**
   * Only assigns fields. The non-null guarantee comes from bind, which calls this after every
   * lookup has succeeded.
   */
  private ActivityAuthorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorityContainer, @NonNull RelativeLayout rlCameraAuthority,
      @NonNull RelativeLayout rlLocationAuthority, @NonNull RelativeLayout rlMicrophoneAuthority,
      @NonNull RelativeLayout rlStoreAuthority, @NonNull TitleView titleView,
      @NonNull TextView tvAuthorityInstruction, @NonNull TextView tvCameraAuthority,
      @NonNull TextView tvCameraAuthorityState, @NonNull TextView tvLocationAuthority,
      @NonNull TextView tvLocationAuthorityState, @NonNull TextView tvMicrophoneAuthority,
      @NonNull TextView tvMicrophoneAuthorityState, @NonNull TextView tvStoreAuthority,
      @NonNull TextView tvStoreAuthorityState) {
    this.rootView = rootView;
    this.authorityContainer = authorityContainer;
    this.rlCameraAuthority = rlCameraAuthority;
    this.rlLocationAuthority = rlLocationAuthority;
    this.rlMicrophoneAuthority = rlMicrophoneAuthority;
    this.rlStoreAuthority = rlStoreAuthority;
    this.titleView = titleView;
    this.tvAuthorityInstruction = tvAuthorityInstruction;
    this.tvCameraAuthority = tvCameraAuthority;
    this.tvCameraAuthorityState = tvCameraAuthorityState;
    this.tvLocationAuthority = tvLocationAuthority;
    this.tvLocationAuthorityState = tvLocationAuthorityState;
    this.tvMicrophoneAuthority = tvMicrophoneAuthority;
    this.tvMicrophoneAuthorityState = tvMicrophoneAuthorityState;
    this.tvStoreAuthority = tvStoreAuthority;
    this.tvStoreAuthorityState = tvStoreAuthorityState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_authority, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so a failed lookup leaves it already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Each failed lookup breaks out past the return to the shared throw. Lookup order decides
    // which id is reported. For example, if rl_store_authority and tv_store_authority_state are
    // both missing, the message names rl_store_authority, because it is checked first.
    missingId: {
      id = R.id.authority_container;
      ConstraintLayout authorityContainer = rootView.findViewById(id);
      if (authorityContainer == null) {
        break missingId;
      }

      id = R.id.rl_camera_authority;
      RelativeLayout rlCameraAuthority = rootView.findViewById(id);
      if (rlCameraAuthority == null) {
        break missingId;
      }

      id = R.id.rl_location_authority;
      RelativeLayout rlLocationAuthority = rootView.findViewById(id);
      if (rlLocationAuthority == null) {
        break missingId;
      }

      id = R.id.rl_microphone_authority;
      RelativeLayout rlMicrophoneAuthority = rootView.findViewById(id);
      if (rlMicrophoneAuthority == null) {
        break missingId;
      }

      id = R.id.rl_store_authority;
      RelativeLayout rlStoreAuthority = rootView.findViewById(id);
      if (rlStoreAuthority == null) {
        break missingId;
      }

      // R.id.title_view is the same constant that ActivityPrivacyBinding uses. Each binding
      // searches only its own tree, so the shared id does not clash.
      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_authority_instruction;
      TextView tvAuthorityInstruction = rootView.findViewById(id);
      if (tvAuthorityInstruction == null) {
        break missingId;
      }

      id = R.id.tv_camera_authority;
      TextView tvCameraAuthority = rootView.findViewById(id);
      if (tvCameraAuthority == null) {
        break missingId;
      }

      id = R.id.tv_camera_authority_state;
      TextView tvCameraAuthorityState = rootView.findViewById(id);
      if (tvCameraAuthorityState == null) {
        break missingId;
      }

      id = R.id.tv_location_authority;
      TextView tvLocationAuthority = rootView.findViewById(id);
      if (tvLocationAuthority == null) {
        break missingId;
      }

      id = R.id.tv_location_authority_state;
      TextView tvLocationAuthorityState = rootView.findViewById(id);
      if (tvLocationAuthorityState == null) {
        break missingId;
      }

      id = R.id.tv_microphone_authority;
      TextView tvMicrophoneAuthority = rootView.findViewById(id);
      if (tvMicrophoneAuthority == null) {
        break missingId;
      }

      id = R.id.tv_microphone_authority_state;
      TextView tvMicrophoneAuthorityState = rootView.findViewById(id);
      if (tvMicrophoneAuthorityState == null) {
        break missingId;
      }

      id = R.id.tv_store_authority;
      TextView tvStoreAuthority = rootView.findViewById(id);
      if (tvStoreAuthority == null) {
        break missingId;
      }

      id = R.id.tv_store_authority_state;
      TextView tvStoreAuthorityState = rootView.findViewById(id);
      if (tvStoreAuthorityState == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAuthorityBinding((ConstraintLayout) rootView, authorityContainer,
          rlCameraAuthority, rlLocationAuthority, rlMicrophoneAuthority, rlStoreAuthority,
          titleView, tvAuthorityInstruction, tvCameraAuthority, tvCameraAuthorityState,
          tvLocationAuthority, tvLocationAuthorityState, tvMicrophoneAuthority,
          tvMicrophoneAuthorityState, tvStoreAuthority, tvStoreAuthorityState);
    }
    // Converts the numeric id into its full resource name, ending in id/ and the entry, so the
    // error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so bind's @NonNull result is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
