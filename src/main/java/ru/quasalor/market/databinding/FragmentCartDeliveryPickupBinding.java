/*
 * Holds the views of fragment_cart_delivery_pickup under a LinearLayout root: two views referenced
 * directly and one block wrapped in its own ViewPickupPointBinding. inflate funnels into bind,
 * which checks the ids in order and throws a NullPointerException naming the first one not found.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.quasalor.market.R;

public final class FragmentCartDeliveryPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonSelectPoint;

  @NonNull
  public final AppCompatTextView textButtonSelectPoint;

  /**
   * A nested binding rather than a View, so the block's own children are reached through it.
   */
  @NonNull
  public final ViewPickupPointBinding viewPickupPointLayout;

  private FragmentCartDeliveryPickupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonSelectPoint, @NonNull AppCompatTextView textButtonSelectPoint, @NonNull ViewPickupPointBinding viewPickupPointLayout) {
    this.rootView = rootView;
    this.buttonSelectPoint = buttonSelectPoint;
    this.textButtonSelectPoint = textButtonSelectPoint;
    this.viewPickupPointLayout = viewPickupPointLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_delivery_pickup, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryPickupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSelectPoint;
      FrameLayout buttonSelectPoint = rootView.findViewById(id);
      if (buttonSelectPoint == null) {
        break missingId;
      }

      id = R.id.textButtonSelectPoint;
      AppCompatTextView textButtonSelectPoint = rootView.findViewById(id);
      if (textButtonSelectPoint == null) {
        break missingId;
      }

      id = R.id.viewPickupPointLayout;
      // Only presence is checked for this id; the found view is then passed to
      // ViewPickupPointBinding.bind, which binds the views inside it.
      View viewPickupPointLayout = rootView.findViewById(id);
      if (viewPickupPointLayout == null) {
        break missingId;
      }
      ViewPickupPointBinding binding_viewPickupPointLayout = ViewPickupPointBinding.bind(viewPickupPointLayout);

      return new FragmentCartDeliveryPickupBinding((LinearLayout) rootView, buttonSelectPoint, textButtonSelectPoint, binding_viewPickupPointLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id still holding the id that was not found; getResourceName
    // turns it into a readable package:id/name string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
