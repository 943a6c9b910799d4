/*
 * Connects the profile screen's layout to typed view references. inflate builds the view tree from
 * fragment_profile_main and hands its root to bind, which looks up 24 child views by id in a fixed
 * order. Only when every lookup succeeds does bind call the private constructor, which stores the
 * views in public final fields. A lookup that fails leaves the labeled block early, and its id is
 * turned into a resource name for the exception. Callers use the fields and getRoot only after
 * inflate or bind has returned; the object holds no other state.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentProfileMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as CoordinatorLayout because bind casts the view it
   * receives to that class, so a layout with a root of another class fails there with
   * ClassCastException, after all child lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout buttonContract;

  @NonNull
  public final AppCompatTextView buttonDeleteAccount;

  @NonNull
  public final AppCompatTextView buttonForgotPassword;

  @NonNull
  public final AppCompatTextView buttonRegion;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final AppCompatImageView buttonSignOut;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editFirstName;

  /**
   * This field is filled from the id edit_last_name, while every other field in this class is
   * filled from an id spelled like the field itself. Renaming either side means updating the
   * lookup in bind.
   */
  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputEditText editPatronymic;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final AppCompatTextView textContractNumber;

  @NonNull
  public final AppCompatTextView textContractOrganization;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPatronymic;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final NestedScrollView viewContent;

  @NonNull
  public final LinearLayout viewFields;

  @NonNull
  public final ProgressBar viewLoadProfileProgress;

  @NonNull
  public final FrameLayout viewSave;

  @NonNull
  public final ProgressBar viewSaveProgress;

  private FragmentProfileMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout buttonContract,
      @NonNull AppCompatTextView buttonDeleteAccount,
      @NonNull AppCompatTextView buttonForgotPassword, @NonNull AppCompatTextView buttonRegion,
      @NonNull MaterialButton buttonSave, @NonNull AppCompatImageView buttonSignOut,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editFirstName,
      @NonNull TextInputEditText editLastName, @NonNull TextInputEditText editPatronymic,
      @NonNull TextInputEditText editPhone, @NonNull AppCompatTextView textContractNumber,
      @NonNull AppCompatTextView textContractOrganization, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilPatronymic, @NonNull TextInputLayout tilPhone,
      @NonNull NestedScrollView viewContent, @NonNull LinearLayout viewFields,
      @NonNull ProgressBar viewLoadProfileProgress, @NonNull FrameLayout viewSave,
      @NonNull ProgressBar viewSaveProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonContract = buttonContract;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonRegion = buttonRegion;
    this.buttonSave = buttonSave;
    this.buttonSignOut = buttonSignOut;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPatronymic = editPatronymic;
    this.editPhone = editPhone;
    this.textContractNumber = textContractNumber;
    this.textContractOrganization = textContractOrganization;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPatronymic = tilPatronymic;
    this.tilPhone = tilPhone;
    this.viewContent = viewContent;
    this.viewFields = viewFields;
    this.viewLoadProfileProgress = viewLoadProfileProgress;
    this.viewSave = viewSave;
    this.viewSaveProgress = viewSaveProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that was given to bind, so it is the view a caller adds to a
    // container or shows as the screen's content.
    return rootView;
  }

  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from it. The
    // attach flag is always false, so the call returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_main, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing from the layout, the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom, and the first null result breaks out of this block, skipping the
    // constructor. For example, if buttonRegion is absent, appbar through buttonForgotPassword are
    // found, id is left as R.id.buttonRegion, and the message names that id. Views further down
    // are never checked, so only the first missing one is reported.
    missingId: {
      id = R.id.appbar;
      // findViewById checks rootView and then its descendants depth-first, returning the first
      // match. The result is cast on assignment, so a view with this id but of another class
      // throws ClassCastException instead of breaking out.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonContract;
      FrameLayout buttonContract = rootView.findViewById(id);
      if (buttonContract == null) {
        break missingId;
      }

      id = R.id.buttonDeleteAccount;
      AppCompatTextView buttonDeleteAccount = rootView.findViewById(id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonForgotPassword;
      AppCompatTextView buttonForgotPassword = rootView.findViewById(id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.buttonRegion;
      AppCompatTextView buttonRegion = rootView.findViewById(id);
      if (buttonRegion == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      MaterialButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSignOut;
      AppCompatImageView buttonSignOut = rootView.findViewById(id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      TextInputEditText editFirstName = rootView.findViewById(id);
      if (editFirstName == null) {
        break missingId;
      }

      // The id name here differs from the field name, unlike every other lookup in this method.
      id = R.id.edit_last_name;
      TextInputEditText editLastName = rootView.findViewById(id);
      if (editLastName == null) {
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

      id = R.id.textContractNumber;
      AppCompatTextView textContractNumber = rootView.findViewById(id);
      if (textContractNumber == null) {
        break missingId;
      }

      id = R.id.textContractOrganization;
      AppCompatTextView textContractOrganization = rootView.findViewById(id);
      if (textContractOrganization == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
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

      id = R.id.viewContent;
      NestedScrollView viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewFields;
      LinearLayout viewFields = rootView.findViewById(id);
      if (viewFields == null) {
        break missingId;
      }

      id = R.id.viewLoadProfileProgress;
      ProgressBar viewLoadProfileProgress = rootView.findViewById(id);
      if (viewLoadProfileProgress == null) {
        break missingId;
      }

      id = R.id.viewSave;
      FrameLayout viewSave = rootView.findViewById(id);
      if (viewSave == null) {
        break missingId;
      }

      id = R.id.viewSaveProgress;
      ProgressBar viewSaveProgress = rootView.findViewById(id);
      if (viewSaveProgress == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views. The cast also requires the root itself to
      // be a CoordinatorLayout.
      return new FragmentProfileMainBinding((CoordinatorLayout) rootView, appbar, buttonContract,
          buttonDeleteAccount, buttonForgotPassword, buttonRegion, buttonSave, buttonSignOut,
          editEmail, editFirstName, editLastName, editPatronymic, editPhone, textContractNumber,
          textContractOrganization, tilEmail, tilFirstName, tilLastName, tilPatronymic, tilPhone,
          viewContent, viewFields, viewLoadProfileProgress, viewSave, viewSaveProgress);
    }
    // getResourceName expands the integer id into its full package:type/entry name, so the message
    // says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so every caller of bind or inflate either
    // receives a binding with all fields filled or gets this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
