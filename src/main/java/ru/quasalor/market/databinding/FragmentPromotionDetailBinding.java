/*
 * Binds the promotion detail layout's views to typed fields. inflate builds the tree from
 * fragment_promotion_detail and passes its root to bind. bind finds 9 child views by id, in the
 * order the fields are declared, and only then calls the private constructor that stores them. The
 * first view not found ends the lookups and raises an exception carrying its resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;

public final class FragmentPromotionDetailBinding implements ViewBinding {
  /**
   * Root view, always a CoordinatorLayout, because bind casts the view it is handed to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final MaterialButton buttonShowPromotionProducts;

  @NonNull
  public final AppCompatImageView imagePromo;

  @NonNull
  public final AppCompatTextView textDescriptionPromo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTitlePromo;

  /**
   * The app bar here is found through the id viewAppbar.
   */
  @NonNull
  public final AppBarLayout viewAppbar;

  @NonNull
  public final NestedScrollView viewContent;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * The constructor is private, so only bind creates instances, after it has checked all nine
   * views for null.
   */
  private FragmentPromotionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView buttonBack,
      @NonNull MaterialButton buttonShowPromotionProducts, @NonNull AppCompatImageView imagePromo,
      @NonNull AppCompatTextView textDescriptionPromo, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textTitlePromo, @NonNull AppBarLayout viewAppbar,
      @NonNull NestedScrollView viewContent, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonShowPromotionProducts = buttonShowPromotionProducts;
    this.imagePromo = imagePromo;
    this.textDescriptionPromo = textDescriptionPromo;
    this.textTitle = textTitle;
    this.textTitlePromo = textTitlePromo;
    this.viewAppbar = viewAppbar;
    this.viewContent = viewContent;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root. Passing false keeps the return
    // value as the layout root.
    View root = inflater.inflate(R.layout.fragment_promotion_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // The first lookup returning null exits the block, and id names that view. For example, if
    // imagePromo is absent, buttonBack and buttonShowPromotionProducts are found and the exception
    // names imagePromo.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonShowPromotionProducts;
      MaterialButton buttonShowPromotionProducts = rootView.findViewById(id);
      if (buttonShowPromotionProducts == null) {
        break missingId;
      }

      id = R.id.imagePromo;
      AppCompatImageView imagePromo = rootView.findViewById(id);
      if (imagePromo == null) {
        break missingId;
      }

      id = R.id.textDescriptionPromo;
      AppCompatTextView textDescriptionPromo = rootView.findViewById(id);
      if (textDescriptionPromo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitlePromo;
      AppCompatTextView textTitlePromo = rootView.findViewById(id);
      if (textTitlePromo == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      AppBarLayout viewAppbar = rootView.findViewById(id);
      if (viewAppbar == null) {
        break missingId;
      }

      id = R.id.viewContent;
      NestedScrollView viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all nine views were found, and only if the root is a CoordinatorLayout.
      return new FragmentPromotionDetailBinding((CoordinatorLayout) rootView, buttonBack,
          buttonShowPromotionProducts, imagePromo, textDescriptionPromo, textTitle, textTitlePromo,
          viewAppbar, viewContent, viewProgress);
    }
    // Expands the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any binding a caller receives has all nine fields
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
