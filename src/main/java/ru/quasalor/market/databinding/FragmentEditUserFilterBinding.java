/*
 * Binds the ten views of fragment_edit_user_filter under a CoordinatorLayout root. They are an app
 * bar, a back image, two text views, a save button, a chip group, a LinearLayoutCompat, a
 * NestedScrollView, an editable title and a progress bar. inflate builds the root and hands it to
 * bind. bind resolves the ids in alphabetical order and returns the holder only if all are
 * present; otherwise it throws a NullPointerException with the name of the first missing id.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import ru.quasalor.market.R;

public final class FragmentEditUserFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonRemoveFilter;

  @NonNull
  public final MaterialButton buttonSaveFilter;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView clearFilter;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * An AppCompatEditText, the only editable view among these fields.
   */
  @NonNull
  public final AppCompatEditText textUserFilterTitle;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Private; every argument reaches it only through bind, after its null check.
   */
  private FragmentEditUserFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonRemoveFilter, @NonNull MaterialButton buttonSaveFilter, @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView clearFilter, @NonNull LinearLayoutCompat filterLayout, @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatEditText textUserFilterTitle, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonRemoveFilter = buttonRemoveFilter;
    this.buttonSaveFilter = buttonSaveFilter;
    this.chipGroup = chipGroup;
    this.clearFilter = clearFilter;
    this.filterLayout = filterLayout;
    this.nestedScrollView = nestedScrollView;
    this.textUserFilterTitle = textUserFilterTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; attaching happens below instead, so
    // passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_user_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserFilterBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the ten lookups in sequence; id is updated first each time, so a break
    // carries the failing id out.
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

      id = R.id.buttonRemoveFilter;
      AppCompatTextView buttonRemoveFilter = rootView.findViewById(id);
      if (buttonRemoveFilter == null) {
        break missingId;
      }

      id = R.id.buttonSaveFilter;
      MaterialButton buttonSaveFilter = rootView.findViewById(id);
      if (buttonSaveFilter == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      // clearFilter is an AppCompatTextView like buttonRemoveFilter; if the layout puts another
      // class at this id, the implicit cast throws ClassCastException instead of the missing-view
      // error.
      AppCompatTextView clearFilter = rootView.findViewById(id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textUserFilterTitle;
      AppCompatEditText textUserFilterTitle = rootView.findViewById(id);
      if (textUserFilterTitle == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // All ten views were found; the root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentEditUserFilterBinding((CoordinatorLayout) rootView, appbar, buttonBack, buttonRemoveFilter, buttonSaveFilter, chipGroup, clearFilter, filterLayout, nestedScrollView, textUserFilterTitle, viewProgress);
    }
    // Example: if appbar through filterLayout are found and nestedScrollView is not, id equals
    // R.id.nestedScrollView and the message names it; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
