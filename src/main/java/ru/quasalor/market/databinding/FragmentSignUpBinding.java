/*
 * Holds typed references to the views of the sign-up layout so callers avoid repeated lookups. A
 * caller either calls inflate, which inflates R.layout.fragment_sign_up and hands the root to
 * bind, or calls bind directly on an already inflated root. bind resolves every child by ID, stops
 * at the first one absent, and calls the private constructor only when all exist. Each instance
 * therefore carries the root plus one non-null reference per child, fixed for its lifetime, and
 * getRoot exposes the root.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is known
 * to be non-null and is never reassigned after construction.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to CoordinatorLayout, so a layout
   * whose top element is another type fails with ClassCastException after all child lookups
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final MaterialCheckBox checkSignUpAcceptRules;

  @NonNull
  public final TextInputEditText editFirstName;

  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordConfirm;

  @NonNull
  public final TextInputEditText editPatronymic;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editRegion;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView textSignUpAcceptRules;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final TextInputLayout tilPatronymic;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilRegion;

  @NonNull
  public final ProgressBar viewSignUpProgress;

  /**
   * Only stores its arguments and performs no lookup or check itself, so callers must pass views
   * already confirmed non-null, which bind does.
   */
  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView buttonBack, @NonNull MaterialButton buttonSignUp,
      @NonNull MaterialCheckBox checkSignUpAcceptRules, @NonNull TextInputEditText editFirstName,
      @NonNull TextInputEditText editLastName, @NonNull TextInputEditText editPassword,
      @NonNull TextInputEditText editPasswordConfirm, @NonNull TextInputEditText editPatronymic,
      @NonNull TextInputEditText editPhone, @NonNull TextInputEditText editRegion,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView textSignUpAcceptRules,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPasswordConfirm,
      @NonNull TextInputLayout tilPatronymic, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilRegion, @NonNull ProgressBar viewSignUpProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonSignUp = buttonSignUp;
    this.checkSignUpAcceptRules = checkSignUpAcceptRules;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editPatronymic = editPatronymic;
    this.editPhone = editPhone;
    this.editRegion = editRegion;
    this.nestedScrollView = nestedScrollView;
    this.textSignUpAcceptRules = textSignUpAcceptRules;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.tilPatronymic = tilPatronymic;
    this.tilPhone = tilPhone;
    this.tilRegion = tilRegion;
    this.viewSignUpProgress = viewSignUpProgress;
  }

  /**
   * Returns the same view object passed to bind, narrowed to CoordinatorLayout by the cast there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams generated from a container and is
   * left detached.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while keeping the root detached. Attachment, when requested, is done separately with
    // addView, so bind always receives the layout root rather than the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // When attachToParent is true, the root is appended as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and id
    // always holds the ID of the lookup that failed. For example, if appbar is found but
    // R.id.buttonBack is not, id is left at R.id.buttonBack and the message names that view.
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

      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.checkSignUpAcceptRules;
      MaterialCheckBox checkSignUpAcceptRules = rootView.findViewById(id);
      if (checkSignUpAcceptRules == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      TextInputEditText editFirstName = rootView.findViewById(id);
      if (editFirstName == null) {
        break missingId;
      }

      // The field editLastName is filled from the resource named edit_last_name, unlike the
      // camel-case IDs around it, so the layout must keep that exact ID for bind to succeed.
      id = R.id.edit_last_name;
      TextInputEditText editLastName = rootView.findViewById(id);
      if (editLastName == null) {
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

      id = R.id.editPatronymic;
      TextInputEditText editPatronymic = rootView.findViewById(id);
      if (editPatronymic == null) {
        break missingId;
      }

      id = R.id.editPhone;
      TextInputEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editRegion;
      TextInputEditText editRegion = rootView.findViewById(id);
      if (editRegion == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textSignUpAcceptRules;
      AppCompatTextView textSignUpAcceptRules = rootView.findViewById(id);
      if (textSignUpAcceptRules == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = rootView.findViewById(id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = rootView.findViewById(id);
      if (tilLastName == null) {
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

      id = R.id.tilPatronymic;
      TextInputLayout tilPatronymic = rootView.findViewById(id);
      if (tilPatronymic == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = rootView.findViewById(id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilRegion;
      TextInputLayout tilRegion = rootView.findViewById(id);
      if (tilRegion == null) {
        break missingId;
      }

      id = R.id.viewSignUpProgress;
      ProgressBar viewSignUpProgress = rootView.findViewById(id);
      if (viewSignUpProgress == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView happens here,
      // after the child checks.
      return new FragmentSignUpBinding((CoordinatorLayout) rootView, appbar, buttonBack,
          buttonSignUp, checkSignUpAcceptRules, editFirstName, editLastName, editPassword,
          editPasswordConfirm, editPatronymic, editPhone, editRegion, nestedScrollView,
          textSignUpAcceptRules, tilFirstName, tilLastName, tilPassword, tilPasswordConfirm,
          tilPatronymic, tilPhone, tilRegion, viewSignUpProgress);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry; it throws
    // Resources.NotFoundException instead if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers see a missing view as an unchecked failure at
    // bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
