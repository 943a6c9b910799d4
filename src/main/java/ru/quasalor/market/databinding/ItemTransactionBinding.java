/*
 * Binds a transaction row with a ConstraintLayout root and four text views. inflate loads
 * R.layout.item_transaction and calls bind, which looks up the four text views by id.
 * viewItemClick is not looked up at all; bind sets it to the root itself, so a click listener on
 * it covers the whole row.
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

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind passes the root for both arguments, so this field needs no
   * id in the layout.
   */
  @NonNull
  public final ConstraintLayout viewItemClick;

  @NonNull
  public final AppCompatTextView numberOrder;

  @NonNull
  public final AppCompatTextView numberRequest;

  @NonNull
  public final AppCompatTextView priceOrder;

  @NonNull
  public final AppCompatTextView textDate;

  /**
   * Called only from bind, once all four text lookups succeed.
   */
  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout viewItemClick, @NonNull AppCompatTextView numberOrder, @NonNull AppCompatTextView numberRequest, @NonNull AppCompatTextView priceOrder, @NonNull AppCompatTextView textDate) {
    this.rootView = rootView;
    this.viewItemClick = viewItemClick;
    this.numberOrder = numberOrder;
    this.numberRequest = numberRequest;
    this.priceOrder = priceOrder;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added through parent.addView, so parent must then be
   * non-null.
   */
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Only the four text views are checked here; a missing one breaks out with id naming it.
    missingId: {
      id = R.id.numberOrder;
      AppCompatTextView numberOrder = rootView.findViewById(id);
      if (numberOrder == null) {
        break missingId;
      }

      id = R.id.numberRequest;
      AppCompatTextView numberRequest = rootView.findViewById(id);
      if (numberRequest == null) {
        break missingId;
      }

      id = R.id.priceOrder;
      AppCompatTextView priceOrder = rootView.findViewById(id);
      if (priceOrder == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, once as the root and once as viewItemClick; a
      // root of another type throws ClassCastException.
      return new ItemTransactionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, numberOrder, numberRequest, priceOrder, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
