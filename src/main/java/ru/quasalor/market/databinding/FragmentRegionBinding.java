/*
 * Binds the fragment_region layout, rooted in a CoordinatorLayout, to a back icon, a select
 * button, a collapsing toolbar, a RecyclerView and a save progress bar. The inflate overloads
 * create the tree and pass its root to bind. bind requires all five children, checks them in a
 * fixed order and throws on the first missing one. Callers read the final fields and use getRoot
 * as the fragment's content view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

public final class FragmentRegionBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as CoordinatorLayout because bind casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final MaterialButton buttonSelect;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar viewSaveProgress;

  private FragmentRegionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView buttonBack, @NonNull MaterialButton buttonSelect, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView, @NonNull ProgressBar viewSaveProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSelect = buttonSelect;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.viewSaveProgress = viewSaveProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, which is the view bind must
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_region, parent, false);
    // Calls addView directly, so a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw below can name the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSelect;
      MaterialButton buttonSelect = rootView.findViewById(id);
      if (buttonSelect == null) {
        break missingId;
      }

      // With this ID absent, the break leaves id equal to R.id.collapsingToolbar, and recyclerView
      // and viewSaveProgress are never looked up.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewSaveProgress;
      ProgressBar viewSaveProgress = rootView.findViewById(id);
      if (viewSaveProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; fails with ClassCastException if the root
      // is not a CoordinatorLayout.
      return new FragmentRegionBinding((CoordinatorLayout) rootView, buttonBack, buttonSelect, collapsingToolbar, recyclerView, viewSaveProgress);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
