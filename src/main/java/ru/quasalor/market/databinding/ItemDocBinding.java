/*
 * Binds R.layout.item_doc, a ConstraintLayout holding an icon and two text views, to typed fields.
 * An instance comes from inflate or from a direct call to bind. bind checks each child by ID and
 * throws NullPointerException naming the first one absent, so a constructed binding never holds a
 * null view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class ItemDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView docIcon;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemDocBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView docIcon,
      @NonNull AppCompatTextView textSize, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.docIcon = docIcon;
    this.textSize = textSize;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container with attachToParent false gives the root LayoutParams built from that
   * container while leaving it detached.
   */
  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order docIcon, textSize, textTitle; if both text views are missing, only
    // R.id.textSize is reported.
    missingId: {
      id = R.id.docIcon;
      AppCompatImageView docIcon = rootView.findViewById(id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.textSize;
      AppCompatTextView textSize = rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The constructor only stores these references; nothing is re-checked there.
      return new ItemDocBinding((ConstraintLayout) rootView, docIcon, textSize, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
