/*
 * Wraps the view tree inflated from the fragment_order_filter layout and exposes sixteen of its
 * descendant views as typed final fields, so callers need no lookups of their own. Both inflate
 * overloads end in bind. bind resolves every field by id under the given root and builds the
 * instance only once all sixteen are found; otherwise it throws, naming the first id it failed to
 * find. The root must be a CoordinatorLayout, and the binding stays tied to the one view tree it
 * was bound to.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import ru.quasalor.market.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null by the
 * time a caller holds a binding.
 */
public final class FragmentOrderFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat applyLayout;

  @NonNull
  public final MaterialButton buttonApplyFilter;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonClearFilter;

  /**
   * This field is declared as AppCompatEditText while editAccountInput is declared as
   * TextInputEditText; each field's declared type must be the view's class in the layout or a
   * supertype of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editAccountFilter;

  @NonNull
  public final TextInputEditText editAccountInput;

  @NonNull
  public final FrameLayout filterAccountLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialCheckBox orderCancelledCheckBox;

  @NonNull
  public final MaterialCheckBox orderCompletedCheckBox;

  @NonNull
  public final MaterialCheckBox orderCreatedCheckBox;

  @NonNull
  public final MaterialCheckBox orderProcessingCheckBox;

  @NonNull
  public final RadioGroup radioGroupAccounts;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Stores each argument unchanged; the parameter order matches the single call in bind, so adding
   * a view means changing the parameter list and that call at the same position.
   */
  private FragmentOrderFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayoutCompat applyLayout,
      @NonNull MaterialButton buttonApplyFilter, @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatTextView buttonClearFilter, @NonNull AppCompatEditText editAccountFilter,
      @NonNull TextInputEditText editAccountInput, @NonNull FrameLayout filterAccountLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialCheckBox orderCancelledCheckBox,
      @NonNull MaterialCheckBox orderCompletedCheckBox,
      @NonNull MaterialCheckBox orderCreatedCheckBox,
      @NonNull MaterialCheckBox orderProcessingCheckBox, @NonNull RadioGroup radioGroupAccounts,
      @NonNull AppCompatTextView textTitle, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.applyLayout = applyLayout;
    this.buttonApplyFilter = buttonApplyFilter;
    this.buttonBack = buttonBack;
    this.buttonClearFilter = buttonClearFilter;
    this.editAccountFilter = editAccountFilter;
    this.editAccountInput = editAccountInput;
    this.filterAccountLayout = filterAccountLayout;
    this.nestedScrollView = nestedScrollView;
    this.orderCancelledCheckBox = orderCancelledCheckBox;
    this.orderCompletedCheckBox = orderCompletedCheckBox;
    this.orderCreatedCheckBox = orderCreatedCheckBox;
    this.orderProcessingCheckBox = orderProcessingCheckBox;
    this.radioGroupAccounts = radioGroupAccounts;
    this.textTitle = textTitle;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, which holds because bind casts
   * the root before constructing.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached anywhere and the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then
   * dereferenced to add the root; a null parent with attachToParent false is allowed.
   */
  @NonNull
  public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; the parent is passed only so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched on rootView and its descendants, and the absence of any one of the sixteen
   * aborts the whole bind with a NullPointerException.
   */
  @NonNull
  public static FragmentOrderFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this labelled block and skips the return, so the error path is reached only
    // with id still holding the lookup that just came back null.
    missingId: {
      // Lookups run in alphabetical order of field name; if both buttonBack and textTitle were
      // missing, buttonBack's id is reported, because its check comes first and leaves the block.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.applyLayout;
      LinearLayoutCompat applyLayout = rootView.findViewById(id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.buttonApplyFilter;
      MaterialButton buttonApplyFilter = rootView.findViewById(id);
      if (buttonApplyFilter == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClearFilter;
      AppCompatTextView buttonClearFilter = rootView.findViewById(id);
      if (buttonClearFilter == null) {
        break missingId;
      }

      id = R.id.editAccountFilter;
      AppCompatEditText editAccountFilter = rootView.findViewById(id);
      if (editAccountFilter == null) {
        break missingId;
      }

      id = R.id.editAccountInput;
      TextInputEditText editAccountInput = rootView.findViewById(id);
      if (editAccountInput == null) {
        break missingId;
      }

      id = R.id.filterAccountLayout;
      FrameLayout filterAccountLayout = rootView.findViewById(id);
      if (filterAccountLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.orderCancelledCheckBox;
      MaterialCheckBox orderCancelledCheckBox = rootView.findViewById(id);
      if (orderCancelledCheckBox == null) {
        break missingId;
      }

      id = R.id.orderCompletedCheckBox;
      MaterialCheckBox orderCompletedCheckBox = rootView.findViewById(id);
      if (orderCompletedCheckBox == null) {
        break missingId;
      }

      id = R.id.orderCreatedCheckBox;
      MaterialCheckBox orderCreatedCheckBox = rootView.findViewById(id);
      if (orderCreatedCheckBox == null) {
        break missingId;
      }

      id = R.id.orderProcessingCheckBox;
      MaterialCheckBox orderProcessingCheckBox = rootView.findViewById(id);
      if (orderProcessingCheckBox == null) {
        break missingId;
      }

      id = R.id.radioGroupAccounts;
      RadioGroup radioGroupAccounts = rootView.findViewById(id);
      if (radioGroupAccounts == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast still throws ClassCastException
      // if the root passed to bind is not a CoordinatorLayout.
      return new FragmentOrderFilterBinding((CoordinatorLayout) rootView, appbar, applyLayout,
          buttonApplyFilter, buttonBack, buttonClearFilter, editAccountFilter, editAccountInput,
          filterAccountLayout, nestedScrollView, orderCancelledCheckBox, orderCompletedCheckBox,
          orderCreatedCheckBox, orderProcessingCheckBox, radioGroupAccounts, textTitle,
          viewProgress);
    }
    // Converts the numeric id into its full resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
