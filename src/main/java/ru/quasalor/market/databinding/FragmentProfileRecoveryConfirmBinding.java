/*
 * Binds the fragment_profile_recovery_confirm layout, a LinearLayout root with nine required
 * views, to typed final fields. The inflate overloads inflate the layout and give its root to
 * bind. bind looks up the back and cancel controls, the resend button, the code field, the
 * description and countdown texts, the confirm progress bar, and the resend FrameLayout with its
 * own progress bar. It constructs the binding only once every lookup has returned a view, and
 * otherwise throws with the name of the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import ru.quasalor.market.R;

public final class FragmentProfileRecoveryConfirmBinding implements ViewBinding {
  /**
   * Kept private; callers reach the top view through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonResendCode;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTimeRemaining;

  @NonNull
  public final ProgressBar viewConfirmProgress;

  @NonNull
  public final FrameLayout viewResend;

  @NonNull
  public final ProgressBar viewResendProgress;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private FragmentProfileRecoveryConfirmBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonResendCode, @NonNull TextInputEditText editCode, @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textTimeRemaining, @NonNull ProgressBar viewConfirmProgress, @NonNull FrameLayout viewResend, @NonNull ProgressBar viewResendProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonResendCode = buttonResendCode;
    this.editCode = editCode;
    this.textDescription = textDescription;
    this.textTimeRemaining = textTimeRemaining;
    this.viewConfirmProgress = viewConfirmProgress;
    this.viewResend = viewResend;
    this.viewResendProgress = viewResendProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRecoveryConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the inflater returns the layout root instead of the parent; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_profile_recovery_confirm, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRecoveryConfirmBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, which is the value reported after a break.
    int id;
    // A null from any lookup exits this labeled block, so the return at its end needs all nine
    // views present.
    missingId: {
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

      id = R.id.buttonResendCode;
      AppCompatTextView buttonResendCode = rootView.findViewById(id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.editCode;
      TextInputEditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTimeRemaining;
      AppCompatTextView textTimeRemaining = rootView.findViewById(id);
      if (textTimeRemaining == null) {
        break missingId;
      }

      id = R.id.viewConfirmProgress;
      ProgressBar viewConfirmProgress = rootView.findViewById(id);
      if (viewConfirmProgress == null) {
        break missingId;
      }

      id = R.id.viewResend;
      // Declared as FrameLayout; a different element type under this ID throws ClassCastException
      // on assignment.
      FrameLayout viewResend = rootView.findViewById(id);
      if (viewResend == null) {
        break missingId;
      }

      id = R.id.viewResendProgress;
      ProgressBar viewResendProgress = rootView.findViewById(id);
      if (viewResendProgress == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new FragmentProfileRecoveryConfirmBinding((LinearLayout) rootView, buttonBack, buttonCancel, buttonResendCode, editCode, textDescription, textTimeRemaining, viewConfirmProgress, viewResend, viewResendProgress);
    }
    // Example: if only viewConfirmProgress is missing, the seventh check breaks with id set to
    // R.id.viewConfirmProgress, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
