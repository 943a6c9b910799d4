/*
 * Binds nine views of fragment_catalog_subcategory under a CoordinatorLayout root: two image
 * views, three text views, a LinearLayout, a RecyclerView, an AppBarLayout and a ProgressBar.
 * Callers either inflate the layout, with or without a parent, or pass an existing root to bind.
 * Both paths end in bind, which resolves the ids in alphabetical order and fails with a
 * NullPointerException on the first absent one.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;

/**
 * Holds the views of fragment_catalog_subcategory. The fields are non-null because only bind
 * constructs this class.
 */
public final class FragmentCatalogSubcategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  /**
   * Declared as a text view; whatever the layout holds at this id must be an AppCompatTextView or
   * the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView buttonFilterByParameters;

  @NonNull
  public final AppCompatImageView buttonSearch;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppBarLayout viewAppbar;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentCatalogSubcategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull
      AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonFilterByParameters, @NonNull
      AppCompatImageView buttonSearch, @NonNull LinearLayout filtersLayout, @NonNull RecyclerView
      recyclerView, @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull AppBarLayout viewAppbar, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFilterByParameters = buttonFilterByParameters;
    this.buttonSearch = buttonSearch;
    this.filtersLayout = filtersLayout;
    this.recyclerView = recyclerView;
    this.textSubtitle = textSubtitle;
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
  public static FragmentCatalogSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalog_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, with id left on the
    // failing view; reaching the return means all nine were found.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonFilterByParameters;
      // findViewById infers AppCompatTextView here, so a view of another class at this id throws
      // ClassCastException rather than going down the missing-view path.
      AppCompatTextView buttonFilterByParameters = rootView.findViewById(id);
      if (buttonFilterByParameters == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      AppCompatImageView buttonSearch = rootView.findViewById(id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      LinearLayout filtersLayout = rootView.findViewById(id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // The root cast assumes the layout's top element is a CoordinatorLayout.
      return new FragmentCatalogSubcategoryBinding((CoordinatorLayout) rootView, buttonBack,
          buttonFilterByParameters, buttonSearch, filtersLayout, recyclerView, textSubtitle,
          textTitle, viewAppbar, viewProgress);
    }
    // Example: if every view up to recyclerView is found but textSubtitle is not, id is
    // R.id.textSubtitle and the message names it, not textTitle or the views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
