/*
 * Binds fragment_contacts_main: a FrameLayout root with a back image, a CustomTabLayout, a
 * ViewPager and a progress bar. inflate produces the root and passes it to bind. bind looks up the
 * four ids in order and throws a NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

public final class FragmentContactsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  /**
   * Typed as the app's own CustomTabLayout, so the layout must declare that class or a subclass at
   * this id for bind's assignment to succeed.
   */
  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar viewProgress;

  private FragmentContactsMainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView buttonBack, @NonNull CustomTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_main, parent, false);
    // Adding is done here, after inflate, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsMainBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can report it.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      // Reached only when all four lookups succeed; the cast expects a FrameLayout root.
      return new FragmentContactsMainBinding((FrameLayout) rootView, buttonBack, tabLayout, viewPager, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
