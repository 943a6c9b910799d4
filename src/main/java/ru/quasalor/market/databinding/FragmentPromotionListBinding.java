/*
 * Binds the promotion list layout's views to typed fields. inflate builds the tree from
 * fragment_promotion_list and passes the root to bind. bind looks up 6 child views by id in a
 * fixed order and builds the binding only when all of them exist. Otherwise it throws with the
 * missing view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;

public final class FragmentPromotionListBinding implements ViewBinding {
  /**
   * Root view, a CoordinatorLayout, because bind casts the view it receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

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

  /**
   * The constructor is private, so only bind, after checking all six views for null, creates
   * instances.
   */
  private FragmentPromotionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
      @NonNull AppBarLayout viewAppbar, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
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
  public static FragmentPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, leaving id set to that view's id. For example, if textTitle
    // is missing, buttonBack, recyclerView and textSubtitle are found, and the exception names
    // textTitle.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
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

      // Reached only after all six lookups succeed; the root must be a CoordinatorLayout.
      return new FragmentPromotionListBinding((CoordinatorLayout) rootView, buttonBack,
          recyclerView, textSubtitle, textTitle, viewAppbar, viewProgress);
    }
    // Turns the failed id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
