/*
 * Binds the views of the fragment_email_change layout, rooted in a LinearLayout, to typed final
 * fields. Both inflate overloads build the view tree and pass its root to bind. bind looks up the
 * five required children by ID and constructs the binding only after all of them are found. A
 * missing child makes bind throw, so callers never get a partly filled binding; they read the
 * public fields and use getRoot as the fragment's view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ru.quasalor.market.R;

public final class FragmentEmailChangeBinding implements ViewBinding {
  /**
   * Private so that the ViewBinding contract reaches the top view only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final MaterialButton buttonGetCode;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final ProgressBar viewGetCodeProgress;

  private FragmentEmailChangeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonCancel, @NonNull MaterialButton buttonGetCode, @NonNull TextInputEditText editEmail, @NonNull ProgressBar viewGetCodeProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonGetCode = buttonGetCode;
    this.editEmail = editEmail;
    this.viewGetCodeProgress = viewGetCodeProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, because true would make it return
    // the parent rather than the layout root that bind must receive; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_email_change, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailChangeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it identifies the first view
    // that was not found.
    int id;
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

      id = R.id.buttonGetCode;
      MaterialButton buttonGetCode = rootView.findViewById(id);
      if (buttonGetCode == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.viewGetCodeProgress;
      ProgressBar viewGetCodeProgress = rootView.findViewById(id);
      if (viewGetCodeProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEmailChangeBinding((LinearLayout) rootView, buttonBack, buttonCancel, buttonGetCode, editEmail, viewGetCodeProgress);
    }
    // Example: if editEmail is absent, id still holds R.id.editEmail when control breaks out, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
