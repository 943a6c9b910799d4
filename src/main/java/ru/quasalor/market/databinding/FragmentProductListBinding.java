/*
 * Binds the fragment_product_list layout, whose root is a CoordinatorLayout, to its app bar, the
 * back and filter icons, the sorting text, a PaginalRenderView and the title and subtitle texts.
 * Both inflate overloads create the tree and call bind on its root. bind checks the seven required
 * IDs one by one and stops at the first that is absent, throwing with its resource name. Callers
 * therefore get either a binding with every field set or an exception, never a partial result.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Holds the views of fragment_product_list. The fields are non-null because only bind constructs
 * this class.
 */
public final class FragmentProductListBinding implements ViewBinding {
  /**
   * The top view of the layout, returned from getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView buttonFilter;

  /**
   * Typed as a text view although it is used as a button; the layout element with this ID must be
   * an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView buttonSorting;

  @NonNull
  public final PaginalRenderView paginalRenderView;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private FragmentProductListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout
      appbar, @NonNull AppCompatImageView buttonBack, @NonNull AppCompatImageView buttonFilter,
      @NonNull AppCompatTextView buttonSorting, @NonNull PaginalRenderView paginalRenderView,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonFilter = buttonFilter;
    this.buttonSorting = buttonSorting;
    this.paginalRenderView = paginalRenderView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root; this keeps bind's argument the same
    // whether or not the view is attached afterwards.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup; after a break it still holds the ID that failed.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw.
    missingId: {
      // appbar is checked first, so an error for any later ID implies that appbar was found.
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

      id = R.id.paginalRenderView;
      PaginalRenderView paginalRenderView = rootView.findViewById(id);
      if (paginalRenderView == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentProductListBinding((CoordinatorLayout) rootView, appbar, buttonBack,
          buttonFilter, buttonSorting, paginalRenderView, textSubtitle, textTitle);
    }
    // Resolves the failing ID to its resource name so that the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
