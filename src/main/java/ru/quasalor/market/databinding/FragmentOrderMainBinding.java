/*
 * Holds the view tree inflated from the fragment_order_main layout and six typed references into
 * it, one of them a PaginalRenderView. Inflation flows into bind, which finds each view by id
 * under the root and constructs the binding only when all six are present; otherwise it throws,
 * naming the first absent id.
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

/**
 * The constructor is private, so bind is the only way to build one, and the root and all six view
 * fields are non-null once a caller has an instance.
 */
public final class FragmentOrderMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonFilter;

  @NonNull
  public final AppCompatTextView buttonSorting;

  @NonNull
  public final AppCompatImageView buttonTransactions;

  @NonNull
  public final PaginalRenderView paginalRenderView;

  @NonNull
  public final AppBarLayout viewAppbar;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentOrderMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView buttonFilter, @NonNull AppCompatTextView buttonSorting,
      @NonNull AppCompatImageView buttonTransactions, @NonNull PaginalRenderView paginalRenderView,
      @NonNull AppBarLayout viewAppbar, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.buttonSorting = buttonSorting;
    this.buttonTransactions = buttonTransactions;
    this.paginalRenderView = paginalRenderView;
    this.viewAppbar = viewAppbar;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout's root; when attachToParent is
    // true, parent must be non-null, since it is then used to add that root.
    View root = inflater.inflate(R.layout.fragment_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Views are checked in alphabetical order of field name; if both buttonSorting and
      // viewProgress were absent, buttonSorting's id would be the one reported.
      id = R.id.buttonFilter;
      AppCompatImageView buttonFilter = rootView.findViewById(id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonSorting;
      AppCompatTextView buttonSorting = rootView.findViewById(id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.buttonTransactions;
      AppCompatImageView buttonTransactions = rootView.findViewById(id);
      if (buttonTransactions == null) {
        break missingId;
      }

      id = R.id.paginalRenderView;
      // The view under this id must be a PaginalRenderView or a subclass of it; otherwise the lookup
      // throws ClassCastException instead of the missing-id message.
      PaginalRenderView paginalRenderView = rootView.findViewById(id);
      if (paginalRenderView == null) {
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

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException even
      // after every lookup succeeded.
      return new FragmentOrderMainBinding((CoordinatorLayout) rootView, buttonFilter, buttonSorting,
          buttonTransactions, paginalRenderView, viewAppbar, viewProgress);
    }
    // id still holds the last id tried, the one that came back null, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
