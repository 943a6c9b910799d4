/*
 * Binds R.layout.fragment_transactions to typed references for its child views under a
 * CoordinatorLayout root, including a PaginalRenderView from the app's own UI package. inflate
 * inflates the layout and hands its root to bind. bind resolves each child by ID and stops at the
 * first absent one; otherwise it builds the instance through the private constructor, so every
 * field is non-null and fixed after creation.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  /**
   * Typed as AppCompatTextView, so its text and click handling are set through the TextView API
   * rather than a Button type.
   */
  @NonNull
  public final AppCompatTextView buttonSorting;

  /**
   * The custom view is looked up by ID and cast like any other; if the layout declares a different
   * class under this ID, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PaginalRenderView paginalRenderView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppBarLayout viewAppbar;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentTransactionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonSorting,
      @NonNull PaginalRenderView paginalRenderView, @NonNull AppCompatTextView textTitle,
      @NonNull AppBarLayout viewAppbar, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSorting = buttonSorting;
    this.paginalRenderView = paginalRenderView;
    this.textTitle = textTitle;
    this.viewAppbar = viewAppbar;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; with attachToParent true, the root
    // is then appended to parent.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if the view with R.id.textTitle is absent, the three lookups before it succeed,
    // id is left at R.id.textTitle, and control skips the return to build the error message from
    // it.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSorting;
      AppCompatTextView buttonSorting = rootView.findViewById(id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.paginalRenderView;
      PaginalRenderView paginalRenderView = rootView.findViewById(id);
      if (paginalRenderView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      AppBarLayout viewAppbar = rootView.findViewById(id);
      if (viewAppbar == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      return new FragmentTransactionsBinding((CoordinatorLayout) rootView, buttonBack, buttonSorting,
          paginalRenderView, textTitle, viewAppbar, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
