/*
 * Binds R.layout.item_fact_order to typed references for its child views under a ConstraintLayout
 * root, including a nested RecyclerView and two ConstraintLayout helpers. inflate inflates the
 * layout and delegates to bind. bind resolves every ID in turn and calls the private constructor
 * only when none is missing, so the resulting fields are non-null and never reassigned.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;

public final class ItemFactOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonOrderPay;

  @NonNull
  public final AppCompatTextView buttonQuestion;

  /**
   * Barrier is a ConstraintLayout helper that positions other views rather than drawing content.
   * bind still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  /**
   * Guideline is likewise a non-drawing positioning helper that must exist for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * This RecyclerView lives inside the item's own layout. Its adapter and layout manager are not
   * set by this class, so callers must supply them before it shows rows.
   */
  @NonNull
  public final RecyclerView orderItemsRecyclerView;

  @NonNull
  public final AppCompatTextView orderNumber;

  @NonNull
  public final AppCompatTextView orderPaymentDate;

  /**
   * Although named as an icon, this is an AppCompatTextView, so it is updated through TextView
   * methods.
   */
  @NonNull
  public final AppCompatTextView orderStatusIcon;

  @NonNull
  public final AppCompatTextView orderStatusText;

  @NonNull
  public final AppCompatTextView textTotal;

  @NonNull
  public final FrameLayout totalPriceLayout;

  /**
   * Stores each argument as given; with the constructor private, bind is the only path to an
   * instance.
   */
  private ItemFactOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonOrderPay, @NonNull AppCompatTextView buttonQuestion,
      @NonNull Barrier buttonsBarrier, @NonNull Guideline guidelineCenter,
      @NonNull RecyclerView orderItemsRecyclerView, @NonNull AppCompatTextView orderNumber,
      @NonNull AppCompatTextView orderPaymentDate, @NonNull AppCompatTextView orderStatusIcon,
      @NonNull AppCompatTextView orderStatusText, @NonNull AppCompatTextView textTotal,
      @NonNull FrameLayout totalPriceLayout) {
    this.rootView = rootView;
    this.buttonOrderPay = buttonOrderPay;
    this.buttonQuestion = buttonQuestion;
    this.buttonsBarrier = buttonsBarrier;
    this.guidelineCenter = guidelineCenter;
    this.orderItemsRecyclerView = orderItemsRecyclerView;
    this.orderNumber = orderNumber;
    this.orderPaymentDate = orderPaymentDate;
    this.orderStatusIcon = orderStatusIcon;
    this.orderStatusText = orderStatusText;
    this.textTotal = textTotal;
    this.totalPriceLayout = totalPriceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than parent. The root
    // still receives LayoutParams from parent when one is given, and addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fact_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order matches field order. If orderNumber and textTotal are both absent, orderNumber
    // fails first, id stays at R.id.orderNumber, and textTotal is never queried.
    missingId: {
      id = R.id.buttonOrderPay;
      MaterialButton buttonOrderPay = rootView.findViewById(id);
      if (buttonOrderPay == null) {
        break missingId;
      }

      id = R.id.buttonQuestion;
      AppCompatTextView buttonQuestion = rootView.findViewById(id);
      if (buttonQuestion == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = rootView.findViewById(id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.orderItemsRecyclerView;
      RecyclerView orderItemsRecyclerView = rootView.findViewById(id);
      if (orderItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      AppCompatTextView orderNumber = rootView.findViewById(id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderPaymentDate;
      AppCompatTextView orderPaymentDate = rootView.findViewById(id);
      if (orderPaymentDate == null) {
        break missingId;
      }

      id = R.id.orderStatusIcon;
      AppCompatTextView orderStatusIcon = rootView.findViewById(id);
      if (orderStatusIcon == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      AppCompatTextView orderStatusText = rootView.findViewById(id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.textTotal;
      AppCompatTextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.totalPriceLayout;
      FrameLayout totalPriceLayout = rootView.findViewById(id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      // Reached only after all child lookups succeed; the cast then requires the top element of
      // the layout to be a ConstraintLayout.
      return new ItemFactOrderBinding((ConstraintLayout) rootView, buttonOrderPay, buttonQuestion,
          buttonsBarrier, guidelineCenter, orderItemsRecyclerView, orderNumber, orderPaymentDate,
          orderStatusIcon, orderStatusText, textTotal, totalPriceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
