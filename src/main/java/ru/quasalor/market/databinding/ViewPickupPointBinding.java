/*
 * Binds a pickup-point view: three text views and a LinearLayout found by id, all under a
 * LinearLayout root. inflate loads R.layout.view_pickup_point and passes the root to bind. bind
 * finds the four views by id in order and builds the binding only if each is present. The first
 * missing one makes it throw NullPointerException with that view's resource name.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ru.quasalor.market.R;

public final class ViewPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textPickupPointAddress;

  @NonNull
  public final AppCompatTextView textPickupPointTitle;

  @NonNull
  public final AppCompatTextView textPickupPointWorkingHours;

  /**
   * Resolved by its own id in bind, independently of rootView, and checked for null like the text
   * views.
   */
  @NonNull
  public final LinearLayout viewPickupPoint;

  /**
   * Private; only bind builds instances, after each lookup has returned non-null.
   */
  private ViewPickupPointBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textPickupPointAddress, @NonNull AppCompatTextView textPickupPointTitle, @NonNull AppCompatTextView textPickupPointWorkingHours, @NonNull LinearLayout viewPickupPoint) {
    this.rootView = rootView;
    this.textPickupPointAddress = textPickupPointAddress;
    this.textPickupPointTitle = textPickupPointTitle;
    this.textPickupPointWorkingHours = textPickupPointWorkingHours;
    this.viewPickupPoint = viewPickupPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and then added to parent when attachToParent is true;
   * that case needs a non-null parent.
   */
  @NonNull
  public static ViewPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickupPointBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out here with id set to the view just looked up.
    missingId: {
      id = R.id.textPickupPointAddress;
      AppCompatTextView textPickupPointAddress = rootView.findViewById(id);
      if (textPickupPointAddress == null) {
        break missingId;
      }

      id = R.id.textPickupPointTitle;
      AppCompatTextView textPickupPointTitle = rootView.findViewById(id);
      if (textPickupPointTitle == null) {
        break missingId;
      }

      id = R.id.textPickupPointWorkingHours;
      AppCompatTextView textPickupPointWorkingHours = rootView.findViewById(id);
      if (textPickupPointWorkingHours == null) {
        break missingId;
      }

      id = R.id.viewPickupPoint;
      LinearLayout viewPickupPoint = rootView.findViewById(id);
      if (viewPickupPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewPickupPointBinding((LinearLayout) rootView, textPickupPointAddress, textPickupPointTitle, textPickupPointWorkingHours, viewPickupPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
