/*
 * Holds typed references to the views of the order item layout so callers can reach them without
 * repeated lookups. Either inflate builds the layout and hands its root to bind, or bind is given
 * an existing view tree. bind resolves each child by ID and stops at the first one that is absent.
 * The root itself is the click target, so viewItemClick and getRoot return the same
 * ConstraintLayout.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView forwardIcon;

  @NonNull
  public final AppCompatTextView numberOrder;

  @NonNull
  public final AppCompatTextView orderState;

  @NonNull
  public final AppCompatTextView priceOrder;

  @NonNull
  public final AppCompatTextView textCreatorOrder;

  @NonNull
  public final AppCompatTextView textDateCreateOrder;

  @NonNull
  public final ConstraintLayout viewItemClick;

  private ItemOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView forwardIcon, @NonNull AppCompatTextView numberOrder,
      @NonNull AppCompatTextView orderState, @NonNull AppCompatTextView priceOrder,
      @NonNull AppCompatTextView textCreatorOrder, @NonNull AppCompatTextView textDateCreateOrder,
      @NonNull ConstraintLayout viewItemClick) {
    this.rootView = rootView;
    this.forwardIcon = forwardIcon;
    this.numberOrder = numberOrder;
    this.orderState = orderState;
    this.priceOrder = priceOrder;
    this.textCreatorOrder = textCreatorOrder;
    this.textDateCreateOrder = textDateCreateOrder;
    this.viewItemClick = viewItemClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. Only a full pass reaches the return inside.
    missingId: {
      id = R.id.forwardIcon;
      AppCompatImageView forwardIcon = rootView.findViewById(id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.numberOrder;
      AppCompatTextView numberOrder = rootView.findViewById(id);
      if (numberOrder == null) {
        break missingId;
      }

      id = R.id.orderState;
      AppCompatTextView orderState = rootView.findViewById(id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.priceOrder;
      AppCompatTextView priceOrder = rootView.findViewById(id);
      if (priceOrder == null) {
        break missingId;
      }

      id = R.id.textCreatorOrder;
      AppCompatTextView textCreatorOrder = rootView.findViewById(id);
      if (textCreatorOrder == null) {
        break missingId;
      }

      id = R.id.textDateCreateOrder;
      AppCompatTextView textDateCreateOrder = rootView.findViewById(id);
      if (textDateCreateOrder == null) {
        break missingId;
      }

      // This view is not looked up by ID; the root is reused. Both this cast and the one below
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout viewItemClick = (ConstraintLayout) rootView;

      return new ItemOrderBinding((ConstraintLayout) rootView, forwardIcon, numberOrder, orderState,
          priceOrder, textCreatorOrder, textDateCreateOrder, viewItemClick);
    }
    // Turns the failing ID into its resource name for the message. For example, if numberOrder is
    // missing, id was left at R.id.numberOrder, and the error names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
