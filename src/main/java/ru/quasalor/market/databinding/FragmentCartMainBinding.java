/*
 * Binds the cart main screen: an app bar, the item list inside a scroll view, cart count and total
 * texts, an empty-state panel with a catalog link, and an order area with an available button, an
 * unavailable button and a progress bar. inflate produces the view tree from the cart layout and
 * hands it to bind. bind resolves all twelve views below the root in declaration order. Only when
 * every lookup succeeds does it cast the root to CoordinatorLayout and build the binding.
 * Otherwise it reports the first missing view through a NullPointerException.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;

/**
 * Each public field is final and assigned once in the constructor from a checked lookup, so none
 * of them is null after construction.
 */
public final class FragmentCartMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton buttonCreateOrder;

  @NonNull
  public final MaterialButton buttonCreateOrderUnavailable;

  @NonNull
  public final AppCompatTextView buttonGoToCatalog;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textCartCount;

  @NonNull
  public final AppCompatTextView textTotal;

  @NonNull
  public final NestedScrollView viewContent;

  @NonNull
  public final LinearLayout viewCreateOrder;

  @NonNull
  public final ProgressBar viewCreateOrderProgress;

  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final FrameLayout viewTotal;

  /**
   * Takes the root and the twelve views in the same order that bind looks them up. Adding a view
   * to the layout means extending this parameter list, the fields and bind together.
   */
  private FragmentCartMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton buttonCreateOrder,
      @NonNull MaterialButton buttonCreateOrderUnavailable,
      @NonNull AppCompatTextView buttonGoToCatalog, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textCartCount, @NonNull AppCompatTextView textTotal,
      @NonNull NestedScrollView viewContent, @NonNull LinearLayout viewCreateOrder,
      @NonNull ProgressBar viewCreateOrderProgress, @NonNull LinearLayout viewEmpty,
      @NonNull FrameLayout viewTotal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonCreateOrder = buttonCreateOrder;
    this.buttonCreateOrderUnavailable = buttonCreateOrderUnavailable;
    this.buttonGoToCatalog = buttonGoToCatalog;
    this.recyclerView = recyclerView;
    this.textCartCount = textCartCount;
    this.textTotal = textTotal;
    this.viewContent = viewContent;
    this.viewCreateOrder = viewCreateOrder;
    this.viewCreateOrderProgress = viewCreateOrderProgress;
    this.viewEmpty = viewEmpty;
    this.viewTotal = viewTotal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and any attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself rather than the parent. The
    // explicit addView below then does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonCreateOrder;
      MaterialButton buttonCreateOrder = rootView.findViewById(id);
      if (buttonCreateOrder == null) {
        break missingId;
      }

      id = R.id.buttonCreateOrderUnavailable;
      MaterialButton buttonCreateOrderUnavailable = rootView.findViewById(id);
      if (buttonCreateOrderUnavailable == null) {
        break missingId;
      }

      id = R.id.buttonGoToCatalog;
      // buttonGoToCatalog is declared as an AppCompatTextView, so the view with this id must be of
      // that type, or the implicit cast throws ClassCastException.
      AppCompatTextView buttonGoToCatalog = rootView.findViewById(id);
      if (buttonGoToCatalog == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCartCount;
      AppCompatTextView textCartCount = rootView.findViewById(id);
      if (textCartCount == null) {
        break missingId;
      }

      id = R.id.textTotal;
      AppCompatTextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.viewContent;
      NestedScrollView viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewCreateOrder;
      LinearLayout viewCreateOrder = rootView.findViewById(id);
      if (viewCreateOrder == null) {
        break missingId;
      }

      id = R.id.viewCreateOrderProgress;
      ProgressBar viewCreateOrderProgress = rootView.findViewById(id);
      if (viewCreateOrderProgress == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewTotal;
      FrameLayout viewTotal = rootView.findViewById(id);
      if (viewTotal == null) {
        break missingId;
      }

      // All twelve lookups passed. The root is cast to CoordinatorLayout, which fails with
      // ClassCastException if the layout root has another type.
      return new FragmentCartMainBinding((CoordinatorLayout) rootView, appbar, buttonCreateOrder,
          buttonCreateOrderUnavailable, buttonGoToCatalog, recyclerView, textCartCount, textTotal,
          viewContent, viewCreateOrder, viewCreateOrderProgress, viewEmpty, viewTotal);
    }
    // The message carries the full resource name, such as "ru.quasalor.market:id/viewTotal" when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is reached only when the labeled block is left through break, because a
    // successful pass returns before reaching it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
