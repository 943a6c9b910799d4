/*
 * Holds typed references to the views of the pickup-point delivery screen: a back button, a tab
 * layout with a view pager, a progress bar, and an error panel with a refresh button. inflate
 * builds the view tree from its layout and passes it to bind. bind looks up all six views under
 * the root in a fixed order and only then builds the binding. A missing view stops the lookup and
 * raises a NullPointerException naming it, so every field of a constructed binding is non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager;

public final class FragmentCartDeliveryPickupPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final MaterialButton buttonErrorRefresh;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final LinearLayout viewError;

  @NonNull
  public final NoScrollableViewPager viewPager;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Private, so only bind creates instances, and only after checking every view. The root stays
   * private and is exposed through getRoot.
   */
  private FragmentCartDeliveryPickupPointBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull MaterialButton buttonErrorRefresh,
      @NonNull CustomTabLayout tabLayout, @NonNull LinearLayout viewError,
      @NonNull NoScrollableViewPager viewPager, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonErrorRefresh = buttonErrorRefresh;
    this.tabLayout = tabLayout;
    this.viewError = viewError;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps inflation the same in both cases.
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart_delivery_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonErrorRefresh;
      MaterialButton buttonErrorRefresh = rootView.findViewById(id);
      if (buttonErrorRefresh == null) {
        break missingId;
      }

      // tabLayout and viewPager are custom widget types. The view with each id must be of that
      // class, or the cast that the generic lookup implies throws ClassCastException instead of
      // returning null.
      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollableViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all six lookups pass, and a root of another type
      // throws ClassCastException here.
      return new FragmentCartDeliveryPickupPointBinding((FrameLayout) rootView, buttonBack,
          buttonErrorRefresh, tabLayout, viewError, viewPager, viewProgress);
    }
    // The message carries the full resource name, such as "ru.quasalor.market:id/buttonBack" when the
    // back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
