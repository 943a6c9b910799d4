/*
 * Binds the catalog main screen: an app bar, a menu button, a search field with a TextInputLayout
 * and a search container, a swipe-to-refresh list with a progress bar, and an error panel with
 * message text and a retry control. inflate builds the tree from the catalog layout and gives it
 * to bind. bind finds the eleven views in a fixed order and constructs the binding only if all of
 * them exist. A missing view ends the search at once and raises a NullPointerException naming it.
 * A root that is not a CoordinatorLayout fails at the final cast.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

/**
 * The public fields are final and filled once from checked lookups, so callers can use them
 * without null checks for as long as they hold the binding.
 */
public final class FragmentCatalogMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView buttonErrorRetry;

  @NonNull
  public final AppCompatImageView buttonMenu;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final AppBarLayout viewAppbar;

  @NonNull
  public final LinearLayout viewError;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final FrameLayout viewSearch;

  /**
   * Private, so instances come only through bind, which supplies views it has already found under
   * the root.
   */
  private FragmentCatalogMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView buttonErrorRetry, @NonNull AppCompatImageView buttonMenu,
      @NonNull AppCompatEditText editSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView textError,
      @NonNull TextInputLayout tilCode, @NonNull AppBarLayout viewAppbar,
      @NonNull LinearLayout viewError, @NonNull ProgressBar viewProgress,
      @NonNull FrameLayout viewSearch) {
    this.rootView = rootView;
    this.buttonErrorRetry = buttonErrorRetry;
    this.buttonMenu = buttonMenu;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.textError = textError;
    this.tilCode = tilCode;
    this.viewAppbar = viewAppbar;
    this.viewError = viewError;
    this.viewProgress = viewProgress;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then searches.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_catalog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // buttonErrorRetry is an AppCompatTextView, not a button class, so the view with this id in
      // the layout must be one for the cast implied by the generic lookup to pass.
      id = R.id.buttonErrorRetry;
      AppCompatTextView buttonErrorRetry = rootView.findViewById(id);
      if (buttonErrorRetry == null) {
        break missingId;
      }

      id = R.id.buttonMenu;
      AppCompatImageView buttonMenu = rootView.findViewById(id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.editSearch;
      AppCompatEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.textError;
      AppCompatTextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // tilCode is typed as a Material TextInputLayout. A plain layout under this id fails the
      // cast rather than the null check.
      id = R.id.tilCode;
      TextInputLayout tilCode = rootView.findViewById(id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      AppBarLayout viewAppbar = rootView.findViewById(id);
      if (viewAppbar == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      FrameLayout viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root cast happens last, so a wrong root
      // type is reported only after every lookup succeeds.
      return new FragmentCatalogMainBinding((CoordinatorLayout) rootView, buttonErrorRetry,
          buttonMenu, editSearch, recyclerView, swipeToRefresh, textError, tilCode, viewAppbar,
          viewError, viewProgress, viewSearch);
    }
    // The message carries the full resource name, such as "ru.quasalor.market:id/tilCode" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
