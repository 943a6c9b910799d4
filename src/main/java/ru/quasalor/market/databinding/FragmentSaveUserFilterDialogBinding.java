/*
 * Binds the fragment_save_user_filter_dialog layout, a LinearLayout root, to its save button, name
 * field, CustomTabLayout and progress bar. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the four children in order and builds the binding only if none is
 * missing. Otherwise it throws an exception naming the first absent ID.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

public final class FragmentSaveUserFilterDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the dialog content's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSaveFilter;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final CustomTabLayout tabLayoutSaveFilter;

  @NonNull
  public final ProgressBar viewSaveFilterProgress;

  private FragmentSaveUserFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSaveFilter, @NonNull AppCompatEditText editName, @NonNull CustomTabLayout tabLayoutSaveFilter, @NonNull ProgressBar viewSaveFilterProgress) {
    this.rootView = rootView;
    this.buttonSaveFilter = buttonSaveFilter;
    this.editName = editName;
    this.tabLayoutSaveFilter = tabLayoutSaveFilter;
    this.viewSaveFilterProgress = viewSaveFilterProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveUserFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveUserFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the layout root is returned; the parent, if any, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_save_user_filter_dialog, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveUserFilterDialogBinding bind(@NonNull View rootView) {
    // Remembers which ID is being resolved; it is the one reported if the block is left early.
    int id;
    missingId: {
      id = R.id.buttonSaveFilter;
      MaterialButton buttonSaveFilter = rootView.findViewById(id);
      if (buttonSaveFilter == null) {
        break missingId;
      }

      id = R.id.editName;
      AppCompatEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tabLayoutSaveFilter;
      // If the view under this ID is not a CustomTabLayout, assignment throws ClassCastException
      // instead of breaking out.
      CustomTabLayout tabLayoutSaveFilter = rootView.findViewById(id);
      if (tabLayoutSaveFilter == null) {
        break missingId;
      }

      id = R.id.viewSaveFilterProgress;
      ProgressBar viewSaveFilterProgress = rootView.findViewById(id);
      if (viewSaveFilterProgress == null) {
        break missingId;
      }

      // All four views are non-null at this point; the cast needs a LinearLayout root.
      return new FragmentSaveUserFilterDialogBinding((LinearLayout) rootView, buttonSaveFilter, editName, tabLayoutSaveFilter, viewSaveFilterProgress);
    }
    // Example: if buttonSaveFilter is missing, the very first check breaks, and the message names
    // buttonSaveFilter's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
