/*
 * Binds the password recovery layout's views to typed fields. inflate builds the tree from
 * fragment_profile_recovery_password and passes its root to bind, which looks up 10 child views by
 * id before the private constructor stores them. A missing view stops the lookups at that point
 * and raises an exception naming its resource id, so a binding that is returned always holds every
 * view. The fields are set once and are not reassigned.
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

public final class FragmentProfileRecoveryPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It must be a CoordinatorLayout, since bind casts the given view
   * to that class before building the binding.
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

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final ProgressBar viewSetPasswordProgress;

  /**
   * The constructor is private, so only bind creates instances, and only after it has confirmed
   * that none of the ten views is null.
   */
  private FragmentProfileRecoveryPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatTextView buttonCancel, @NonNull MaterialButton buttonSetPassword,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordConfirm,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordConfirm, @NonNull ProgressBar viewSetPasswordProgress) {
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
    // Returns the view passed to bind; callers add this to a container or show it as the screen's
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentProfileRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the return value is the layout root and not the parent.
    // The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile_recovery_password, parent, false);
    // Attaching is done here by hand, and it needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRecoveryPasswordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run in this order, and the first null exits the block with id still holding that
    // view's id. For example, if tilPassword is missing, the first seven views are found and the
    // exception names tilPassword; views after it are never checked.
    missingId: {
      id = R.id.appbar;
      // The found view is cast on assignment, so a view with this id but of another class throws
      // ClassCastException instead of being reported as missing.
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

      // Reached only after all ten lookups succeed. The root must itself be a CoordinatorLayout
      // for this cast to pass.
      return new FragmentProfileRecoveryPasswordBinding((CoordinatorLayout) rootView, appbar,
          buttonBack, buttonCancel, buttonSetPassword, editPassword, editPasswordConfirm,
          nestedScrollView, tilPassword, tilPasswordConfirm, viewSetPasswordProgress);
    }
    // Converts the failed integer id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
