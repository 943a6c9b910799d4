/*
 * Provides typed access to the contacts list layout: a region edit field, a RecyclerView and an
 * empty-state panel. inflate creates the view tree and passes it to bind. bind locates the three
 * views in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class FragmentContactsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText editRegion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewEmpty;

  private FragmentContactsListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText editRegion, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.editRegion = editRegion;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent, when given, only provides layout parameters.
    // addView below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.editRegion;
      AppCompatEditText editRegion = rootView.findViewById(id);
      if (editRegion == null) {
        break missingId;
      }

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

      // All three views were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentContactsListBinding((FrameLayout) rootView, editRegion, recyclerView,
          viewEmpty);
    }
    // id keeps the value of the lookup that failed. For example, it is R.id.recyclerView when the
    // region field exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
