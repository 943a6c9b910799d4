/*
 * Gives typed access to the pickup-point list layout: a RecyclerView, an empty-state panel and a
 * loading progress bar. inflate creates the view tree and passes it to bind. bind finds the three
 * views in order and constructs the binding only when all are present. The first absent view ends
 * the search with a NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class FragmentCartDeliveryPickupPointListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final ProgressBar viewLoadProgress;

  private FragmentCartDeliveryPickupPointListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout viewEmpty,
      @NonNull ProgressBar viewLoadProgress) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
    this.viewLoadProgress = viewLoadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart_delivery_pickup_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryPickupPointListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      LinearLayout viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewLoadProgress;
      ProgressBar viewLoadProgress = rootView.findViewById(id);
      if (viewLoadProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views. The root must itself be a
      // FrameLayout, or the cast throws ClassCastException.
      return new FragmentCartDeliveryPickupPointListBinding((FrameLayout) rootView, recyclerView,
          viewEmpty, viewLoadProgress);
    }
    // id still holds the resource of the failed lookup. For example, it is R.id.viewEmpty when the
    // list is found but the empty panel is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
