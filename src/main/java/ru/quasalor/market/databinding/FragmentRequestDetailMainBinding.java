/*
 * Binds the request detail main layout, whose root is a CoordinatorLayout, to eight typed child
 * fields. These include an app bar, back button, title and state texts, a CustomTabLayout, a
 * ViewPager, a container and a progress bar. inflate builds the view tree and passes it to bind.
 * bind finds each child by id and either builds the binding through the private constructor or
 * throws, naming the first missing view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

public final class FragmentRequestDetailMainBinding implements ViewBinding {
  /**
   * This field is not found by id: bind casts the view it was given, unlike the eight public
   * fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView orderState;

  @NonNull
  public final CustomTabLayout tabLayoutRequestTypes;

  @NonNull
  public final AppCompatTextView textOrderTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Called only from bind, once all eight lookups have returned non-null views.
   */
  private FragmentRequestDetailMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView buttonBack,
      @NonNull FrameLayout container, @NonNull AppCompatTextView orderState,
      @NonNull CustomTabLayout tabLayoutRequestTypes, @NonNull AppCompatTextView textOrderTitle,
      @NonNull ViewPager viewPager, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.container = container;
    this.orderState = orderState;
    this.tabLayoutRequestTypes = tabLayoutRequestTypes;
    this.textOrderTitle = textOrderTitle;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned root is the layout's own view.
    // A non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_request_detail_main, parent, false);
    // If attachToParent is true, parent has to be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The views are checked in a fixed order, from appbar through viewProgress, and the first one
    // not found ends the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.orderState;
      AppCompatTextView orderState = rootView.findViewById(id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.tabLayoutRequestTypes;
      // The result is assigned to a CustomTabLayout variable. If the view under this id is of
      // another class, the assignment throws ClassCastException instead of taking the missing-view
      // path.
      CustomTabLayout tabLayoutRequestTypes = rootView.findViewById(id);
      if (tabLayoutRequestTypes == null) {
        break missingId;
      }

      id = R.id.textOrderTitle;
      AppCompatTextView textOrderTitle = rootView.findViewById(id);
      if (textOrderTitle == null) {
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

      // Casting the root throws ClassCastException if the bound view is not a CoordinatorLayout.
      return new FragmentRequestDetailMainBinding((CoordinatorLayout) rootView, appbar, buttonBack,
          container, orderState, tabLayoutRequestTypes, textOrderTitle, viewPager, viewProgress);
    }
    // For example, if only viewPager is absent, id holds R.id.viewPager here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
