/*
 * Binds the fragment_product_add_to_cart layout, rooted in a LinearLayout, to its add-to-cart
 * button, quantity field, CustomTabLayout and progress bar. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each view by ID in declaration order and returns
 * a binding only when all four are present. Otherwise it throws with the missing view's resource
 * name.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

/**
 * Holds the views of fragment_product_add_to_cart. The fields are non-null because only bind
 * constructs this class.
 */
public final class FragmentProductAddToCartBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAddToCart;

  @NonNull
  public final AppCompatEditText editQuantity;

  @NonNull
  public final CustomTabLayout tabLayoutMeasureUnits;

  @NonNull
  public final ProgressBar viewAddToCartProgress;

  private FragmentProductAddToCartBinding(@NonNull LinearLayout rootView, @NonNull
      MaterialButton buttonAddToCart, @NonNull AppCompatEditText editQuantity, @NonNull
      CustomTabLayout tabLayoutMeasureUnits, @NonNull ProgressBar viewAddToCartProgress) {
    this.rootView = rootView;
    this.buttonAddToCart = buttonAddToCart;
    this.editQuantity = editQuantity;
    this.tabLayoutMeasureUnits = tabLayoutMeasureUnits;
    this.viewAddToCartProgress = viewAddToCartProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root; attaching inside inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_product_add_to_cart, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductAddToCartBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so that the throw after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.buttonAddToCart;
      MaterialButton buttonAddToCart = rootView.findViewById(id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.editQuantity;
      AppCompatEditText editQuantity = rootView.findViewById(id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.tabLayoutMeasureUnits;
      // findViewById is generic, so if the view with this ID is not a CustomTabLayout the
      // assignment throws ClassCastException rather than returning null.
      CustomTabLayout tabLayoutMeasureUnits = rootView.findViewById(id);
      if (tabLayoutMeasureUnits == null) {
        break missingId;
      }

      id = R.id.viewAddToCartProgress;
      ProgressBar viewAddToCartProgress = rootView.findViewById(id);
      if (viewAddToCartProgress == null) {
        break missingId;
      }

      // Only reached after all four lookups are non-null; the root cast requires a LinearLayout.
      return new FragmentProductAddToCartBinding((LinearLayout) rootView, buttonAddToCart,
          editQuantity, tabLayoutMeasureUnits, viewAddToCartProgress);
    }
    // Example: with editQuantity missing, the break leaves id equal to R.id.editQuantity, and that
    // ID's resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
