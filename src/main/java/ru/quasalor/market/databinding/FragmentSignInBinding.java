/*
 * Binds the sign-in layout, whose root is a FrameLayout, to eleven typed child fields. The
 * children are phone and password input fields with their TextInputLayout wrappers, a sign-in
 * button, sign-up and forgot-password controls, a logo, a title, a guideline and a progress bar.
 * inflate builds the tree and hands it to bind. bind looks up each child by id and either builds
 * the binding or throws with the name of the first view it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast, not by an id lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView buttonForgotPassword;

  @NonNull
  public final MaterialButton buttonSignIn;

  /**
   * Typed as a LinearLayout rather than a button widget, so code using this field gets
   * LinearLayout and View methods.
   */
  @NonNull
  public final LinearLayout buttonSignUp;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPhone;

  /**
   * Even this layout helper is required: if the layout stops declaring it, bind throws for it like
   * any other missing view.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final ProgressBar viewSignInProgress;

  /**
   * Only bind calls this, after all eleven lookups have succeeded, so no field can hold null.
   */
  private FragmentSignInBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView buttonForgotPassword, @NonNull MaterialButton buttonSignIn,
      @NonNull LinearLayout buttonSignUp, @NonNull TextInputEditText editPassword,
      @NonNull TextInputEditText editPhone, @NonNull Guideline guidelineCenter,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatTextView textTitle,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPhone,
      @NonNull ProgressBar viewSignInProgress) {
    this.rootView = rootView;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignUp = buttonSignUp;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.guidelineCenter = guidelineCenter;
    this.imageLogo = imageLogo;
    this.textTitle = textTitle;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.viewSignInProgress = viewSignInProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the layout's root rather than the
    // parent. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // A null parent combined with attachToParent set to true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in a fixed order, and the first null result leaves the block, skipping every
    // later check and the return.
    missingId: {
      // This id is spelled button_forgot_password while the field is buttonForgotPassword, so
      // search the layout by the id's spelling, not the field's.
      id = R.id.button_forgot_password;
      AppCompatTextView buttonForgotPassword = rootView.findViewById(id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = rootView.findViewById(id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      LinearLayout buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPhone;
      TextInputEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      AppCompatImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = rootView.findViewById(id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.viewSignInProgress;
      ProgressBar viewSignInProgress = rootView.findViewById(id);
      if (viewSignInProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException even though
      // every child was found.
      return new FragmentSignInBinding((FrameLayout) rootView, buttonForgotPassword, buttonSignIn,
          buttonSignUp, editPassword, editPhone, guidelineCenter, imageLogo, textTitle, tilPassword,
          tilPhone, viewSignInProgress);
    }
    // For example, if editPhone is missing, id holds R.id.editPhone and getResourceName yields a
    // name ending in id/editPhone for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
