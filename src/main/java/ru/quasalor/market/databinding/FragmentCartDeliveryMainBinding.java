/*
 * Holds the five views of fragment_cart_delivery_main under a LinearLayout root. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks each view up by id and builds
 * the holder only when all are present; otherwise it throws a NullPointerException naming the
 * first missing one.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

public final class FragmentCartDeliveryMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final MaterialButton buttonCreateOrder;

  @NonNull
  public final CustomTabLayout tabLayoutDeliveryTypes;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentCartDeliveryMainBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView buttonBack, @NonNull MaterialButton buttonCreateOrder, @NonNull CustomTabLayout tabLayoutDeliveryTypes, @NonNull ViewPager viewPager, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCreateOrder = buttonCreateOrder;
    this.tabLayoutDeliveryTypes = tabLayoutDeliveryTypes;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout params are built for it; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_delivery_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was missing; the lookups
    // stop at the first gap.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCreateOrder;
      MaterialButton buttonCreateOrder = rootView.findViewById(id);
      if (buttonCreateOrder == null) {
        break missingId;
      }

      id = R.id.tabLayoutDeliveryTypes;
      CustomTabLayout tabLayoutDeliveryTypes = rootView.findViewById(id);
      if (tabLayoutDeliveryTypes == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentCartDeliveryMainBinding((LinearLayout) rootView, buttonBack, buttonCreateOrder, tabLayoutDeliveryTypes, viewPager, viewProgress);
    }
    // Example: with buttonBack found and buttonCreateOrder absent, id is R.id.buttonCreateOrder
    // and the message ends with a name like ru.quasalor.market:id/buttonCreateOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
