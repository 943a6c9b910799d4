/*
 * Binds a product row whose ConstraintLayout root holds six text views, one more (itemStatusText)
 * than ItemProductInOrderBinding binds. inflate loads R.layout.item_product_in_fact_order and
 * passes the root to bind. bind resolves the six views by id in order and throws
 * NullPointerException naming the first one absent. The resulting binding exposes each view as a
 * final public field and the root through getRoot.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ru.quasalor.market.R;

public final class ItemProductInFactOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemStatusText;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView textMeasure;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textProductTitle;

  @NonNull
  public final AppCompatTextView textWithoutPrice;

  /**
   * Only bind calls this, with views it has already found.
   */
  private ItemProductInFactOrderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView itemStatusText, @NonNull AppCompatTextView textCount, @NonNull AppCompatTextView textMeasure, @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textProductTitle, @NonNull AppCompatTextView textWithoutPrice) {
    this.rootView = rootView;
    this.itemStatusText = itemStatusText;
    this.textCount = textCount;
    this.textMeasure = textMeasure;
    this.textPrice = textPrice;
    this.textProductTitle = textProductTitle;
    this.textWithoutPrice = textWithoutPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root unattached.
   */
  @NonNull
  public static ItemProductInFactOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true and then needs a non-null parent; inflate itself
   * is always told not to attach.
   */
  @NonNull
  public static ItemProductInFactOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_in_fact_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks itemStatusText first, so if several views are missing the error names that one.
   */
  @NonNull
  public static ItemProductInFactOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, which is what lets the code after this block report
    // which view was missing.
    missingId: {
      id = R.id.itemStatusText;
      AppCompatTextView itemStatusText = rootView.findViewById(id);
      if (itemStatusText == null) {
        break missingId;
      }

      id = R.id.textCount;
      AppCompatTextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textMeasure;
      AppCompatTextView textMeasure = rootView.findViewById(id);
      if (textMeasure == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      AppCompatTextView textProductTitle = rootView.findViewById(id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.textWithoutPrice;
      AppCompatTextView textWithoutPrice = rootView.findViewById(id);
      if (textWithoutPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ItemProductInFactOrderBinding((ConstraintLayout) rootView, itemStatusText, textCount, textMeasure, textPrice, textProductTitle, textWithoutPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
