/*
 * Holds typed references to the views of the product card layout so callers can set text, images
 * and progress state on them directly. inflate builds the layout and delegates to bind. bind looks
 * up fifteen children by ID in a fixed order and throws on the first one that is missing. Unlike
 * the order item, the click target here is a separate child found by ID, not the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.ProductQuantityView;

public final class ItemProductBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so any other root class fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAddToCart;

  @NonNull
  public final AppCompatImageView buttonFavorite;

  @NonNull
  public final AppCompatImageView imageProduct;

  /**
   * Typed as the app's own ProductQuantityView, so a view with this ID but of another class makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProductQuantityView productQuantityView;

  @NonNull
  public final AppCompatTextView textMeasure;

  @NonNull
  public final AppCompatTextView textOldMeasure;

  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textPromotion;

  @NonNull
  public final AppCompatTextView textPromotionDateEnd;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textWithoutPrice;

  @NonNull
  public final ProgressBar viewAddToCartProgress;

  @NonNull
  public final ProgressBar viewFavoriteProgress;

  /**
   * Declared as a plain View, so any view class with this ID is accepted. It is a child of the
   * root, not the root itself.
   */
  @NonNull
  public final View viewItemClick;

  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonAddToCart, @NonNull AppCompatImageView buttonFavorite,
      @NonNull AppCompatImageView imageProduct, @NonNull ProductQuantityView productQuantityView,
      @NonNull AppCompatTextView textMeasure, @NonNull AppCompatTextView textOldMeasure,
      @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textPromotion, @NonNull AppCompatTextView textPromotionDateEnd,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textWithoutPrice,
      @NonNull ProgressBar viewAddToCartProgress, @NonNull ProgressBar viewFavoriteProgress,
      @NonNull View viewItemClick) {
    this.rootView = rootView;
    this.buttonAddToCart = buttonAddToCart;
    this.buttonFavorite = buttonFavorite;
    this.imageProduct = imageProduct;
    this.productQuantityView = productQuantityView;
    this.textMeasure = textMeasure;
    this.textOldMeasure = textOldMeasure;
    this.textOldPrice = textOldPrice;
    this.textPrice = textPrice;
    this.textPromotion = textPromotion;
    this.textPromotionDateEnd = textPromotionDateEnd;
    this.textTitle = textTitle;
    this.textWithoutPrice = textWithoutPrice;
    this.viewAddToCartProgress = viewAddToCartProgress;
    this.viewFavoriteProgress = viewFavoriteProgress;
    this.viewItemClick = viewItemClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root itself, which bind needs. When
    // attachToParent is true, the root is added to parent by hand, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first ID not found ends the block with id still set to it,
    // and later IDs are not checked. Each result goes into a typed local, so a view that exists
    // but has the wrong class throws ClassCastException instead of reaching the throw below.
    missingId: {
      id = R.id.buttonAddToCart;
      AppCompatImageView buttonAddToCart = rootView.findViewById(id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      AppCompatImageView buttonFavorite = rootView.findViewById(id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.productQuantityView;
      ProductQuantityView productQuantityView = rootView.findViewById(id);
      if (productQuantityView == null) {
        break missingId;
      }

      id = R.id.textMeasure;
      AppCompatTextView textMeasure = rootView.findViewById(id);
      if (textMeasure == null) {
        break missingId;
      }

      id = R.id.textOldMeasure;
      AppCompatTextView textOldMeasure = rootView.findViewById(id);
      if (textOldMeasure == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = rootView.findViewById(id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textPromotion;
      AppCompatTextView textPromotion = rootView.findViewById(id);
      if (textPromotion == null) {
        break missingId;
      }

      id = R.id.textPromotionDateEnd;
      AppCompatTextView textPromotionDateEnd = rootView.findViewById(id);
      if (textPromotionDateEnd == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textWithoutPrice;
      AppCompatTextView textWithoutPrice = rootView.findViewById(id);
      if (textWithoutPrice == null) {
        break missingId;
      }

      id = R.id.viewAddToCartProgress;
      ProgressBar viewAddToCartProgress = rootView.findViewById(id);
      if (viewAddToCartProgress == null) {
        break missingId;
      }

      id = R.id.viewFavoriteProgress;
      ProgressBar viewFavoriteProgress = rootView.findViewById(id);
      if (viewFavoriteProgress == null) {
        break missingId;
      }

      // The click target is found like any other child rather than taken from the root, so the
      // layout must give it this ID.
      id = R.id.viewItemClick;
      View viewItemClick = rootView.findViewById(id);
      if (viewItemClick == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast of rootView is the last check and
      // fails if the root is not a ConstraintLayout.
      return new ItemProductBinding((ConstraintLayout) rootView, buttonAddToCart, buttonFavorite,
          imageProduct, productQuantityView, textMeasure, textOldMeasure, textOldPrice, textPrice,
          textPromotion, textPromotionDateEnd, textTitle, textWithoutPrice, viewAddToCartProgress,
          viewFavoriteProgress, viewItemClick);
    }
    // Reports the missing view by resource name. For instance, if textPromotion and textTitle are
    // both absent, only textPromotion is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
