/*
 * Gives a cart row typed access to its views: a plain View, an image view and seven text views,
 * all under a FrameLayout root that getRoot returns. inflate loads R.layout.item_cart, optionally
 * adds it to a parent, and passes the root to bind. bind looks up all nine views and builds the
 * binding only if every one is found.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.quasalor.market.R;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up as a plain View, so any view type in the layout with this id satisfies bind.
   */
  @NonNull
  public final View viewItemClick;

  @NonNull
  public final AppCompatImageView buttonRemoveFromCart;

  @NonNull
  public final AppCompatTextView textProductTitle;

  @NonNull
  public final AppCompatTextView textUnavailable;

  @NonNull
  public final AppCompatTextView textUnavailableInRegion;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textMeasure;

  @NonNull
  public final AppCompatTextView textWithoutPrice;

  /**
   * Private; bind has null-checked every argument before this runs.
   */
  private ItemCartBinding(@NonNull FrameLayout rootView, @NonNull View viewItemClick, @NonNull AppCompatImageView buttonRemoveFromCart, @NonNull AppCompatTextView textProductTitle, @NonNull AppCompatTextView textUnavailable, @NonNull AppCompatTextView textUnavailableInRegion, @NonNull AppCompatTextView textCount, @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textMeasure, @NonNull AppCompatTextView textWithoutPrice) {
    this.rootView = rootView;
    this.viewItemClick = viewItemClick;
    this.buttonRemoveFromCart = buttonRemoveFromCart;
    this.textProductTitle = textProductTitle;
    this.textUnavailable = textUnavailable;
    this.textUnavailableInRegion = textUnavailableInRegion;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textMeasure = textMeasure;
    this.textWithoutPrice = textWithoutPrice;
  }

  /**
   * Returns the FrameLayout that bind received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller places the root itself.
   */
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params during inflation. The root is attached by addView
   * afterwards if attachToParent is true, so a null parent with true fails on that call.
   */
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order; the first one returning null ends the search, and the rest
   * are never tried.
   */
  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump straight to the error path with id already set
    // to the missing view.
    missingId: {
      id = R.id.viewItemClick;
      View viewItemClick = rootView.findViewById(id);
      if (viewItemClick == null) {
        break missingId;
      }

      id = R.id.buttonRemoveFromCart;
      AppCompatImageView buttonRemoveFromCart = rootView.findViewById(id);
      if (buttonRemoveFromCart == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      AppCompatTextView textProductTitle = rootView.findViewById(id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.textUnavailable;
      AppCompatTextView textUnavailable = rootView.findViewById(id);
      if (textUnavailable == null) {
        break missingId;
      }

      id = R.id.textUnavailableInRegion;
      AppCompatTextView textUnavailableInRegion = rootView.findViewById(id);
      if (textUnavailableInRegion == null) {
        break missingId;
      }

      id = R.id.textCount;
      AppCompatTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textMeasure;
      AppCompatTextView textMeasure = rootView.findViewById(id);
      if (textMeasure == null) {
        break missingId;
      }

      id = R.id.textWithoutPrice;
      AppCompatTextView textWithoutPrice = rootView.findViewById(id);
      if (textWithoutPrice == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemCartBinding((FrameLayout) rootView, viewItemClick, buttonRemoveFromCart, textProductTitle, textUnavailable, textUnavailableInRegion, textCount, textPrice, textMeasure, textWithoutPrice);
    }
    // Resolves the int id to its resource name, so the message shows a name such as
    // package:id/textPrice rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
