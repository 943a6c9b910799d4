/*
 * Binds the password-setting layout, whose root is a CoordinatorLayout, to ten typed child fields.
 * The children are an app bar, back and cancel controls, a set-password button, two password
 * fields with their TextInputLayout wrappers, a NestedScrollView and a progress bar. inflate
 * builds the view tree and passes it to bind. bind finds each child by id and either builds the
 * binding through the private constructor or throws, naming the first view it could not find.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

public final class FragmentSignRecoveryPasswordBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, not by a lookup, so it is never reported as missing.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final MaterialButton buttonSetPassword;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordConfirm;

  /**
   * Unlike the request detail binding, the scroll view here is a descendant found by its own id.
   * If it is absent, bind takes the missing-view path rather than failing on a cast.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final ProgressBar viewSetPasswordProgress;

  /**
   * Reached only from bind, after every one of the ten lookups has returned a view.
   */
  private FragmentSignRecoveryPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatTextView buttonCancel, @NonNull MaterialButton buttonSetPassword,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordConfirm,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordConfirm,
      @NonNull ProgressBar viewSetPasswordProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonSetPassword = buttonSetPassword;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.nestedScrollView = nestedScrollView;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.viewSetPasswordProgress = viewSetPasswordProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root handed to bind is the layout's own view. When
    // attaching is wanted, the view is added manually below.
    View root = inflater.inflate(R.layout.fragment_sign_recovery_password, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignRecoveryPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup that returns null breaks out of this labelled block. The checks go from appbar
    // to viewSetPasswordProgress, so only the earliest missing view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSetPassword;
      MaterialButton buttonSetPassword = rootView.findViewById(id);
      if (buttonSetPassword == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPasswordConfirm;
      TextInputEditText editPasswordConfirm = rootView.findViewById(id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      // The lookup searches the tree below the root for this id, so a scroll view elsewhere in the
      // layout is found as long as it carries this id.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = rootView.findViewById(id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.viewSetPasswordProgress;
      ProgressBar viewSetPasswordProgress = rootView.findViewById(id);
      if (viewSetPasswordProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when all
      // ten children were found.
      return new FragmentSignRecoveryPasswordBinding((CoordinatorLayout) rootView, appbar,
          buttonBack, buttonCancel, buttonSetPassword, editPassword, editPasswordConfirm,
          nestedScrollView, tilPassword, tilPasswordConfirm, viewSetPasswordProgress);
    }
    // For example, if editPasswordConfirm is missing, id holds R.id.editPasswordConfirm. The
    // message then carries a resource name ending in id/editPasswordConfirm instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
