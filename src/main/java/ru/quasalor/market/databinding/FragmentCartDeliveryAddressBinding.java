/*
 * Wraps the cart delivery-address layout so callers reach the address and comment fields and their
 * two input layouts through typed fields instead of repeated lookups. Callers either inflate the
 * layout, which hands the new view tree to bind, or pass an existing tree straight to bind. bind
 * resolves every view before it builds the object, so an instance exists only when all four views
 * were found. Otherwise it throws a NullPointerException naming the absent view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

public final class FragmentCartDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editAddress;

  @NonNull
  public final TextInputEditText editComment;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilComment;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentCartDeliveryAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editAddress, @NonNull TextInputEditText editComment,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilComment) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editComment = editComment;
    this.tilAddress = tilAddress;
    this.tilComment = tilComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters and the
    // layout's own root is returned. Attaching is done by addView below, so a true attachToParent
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_cart_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryAddressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.editAddress;
      TextInputEditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editComment;
      TextInputEditText editComment = rootView.findViewById(id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = rootView.findViewById(id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = rootView.findViewById(id);
      if (tilComment == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCartDeliveryAddressBinding((LinearLayout) rootView, editAddress,
          editComment, tilAddress, tilComment);
    }
    // id still holds the id of the lookup that failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
