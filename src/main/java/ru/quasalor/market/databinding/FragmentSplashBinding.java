/*
 * Binds R.layout.fragment_splash to typed references for its child views under a FrameLayout root.
 * inflate builds the view tree and passes its root to bind. bind verifies that each child exists
 * before the private constructor stores them, so all fields are non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonErrorRefresh;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewError;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonErrorRefresh, @NonNull LinearLayout viewContent,
      @NonNull LinearLayout viewError, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonErrorRefresh = buttonErrorRefresh;
    this.viewContent = viewContent;
    this.viewError = viewError;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container, so the root is inflated detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching is done by
    // addView only when asked.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. If viewContent is missing but buttonErrorRefresh is present, id
    // stops at R.id.viewContent and the exception names it.
    missingId: {
      id = R.id.buttonErrorRefresh;
      MaterialButton buttonErrorRefresh = rootView.findViewById(id);
      if (buttonErrorRefresh == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a FrameLayout; otherwise
      // ClassCastException is thrown here.
      return new FragmentSplashBinding((FrameLayout) rootView, buttonErrorRefresh, viewContent,
          viewError, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
