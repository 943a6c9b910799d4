/*
 * Binds the fragment_main layout's twenty-one required views to typed final fields under a
 * FrameLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * fetches every child by id in one fixed order and builds the instance only when all are present;
 * the first absent id aborts with a NullPointerException naming it. The DrawerLayout is one of the
 * looked-up children, not the root, so getRoot returns the outer FrameLayout and code that drives
 * the drawer uses the drawerLayout field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.quasalor.market.R;

/**
 * Only suppresses an inspection; every field is final and assigned once in the constructor.
 */
@SuppressWarnings("CanBeFinal")
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final AppCompatImageView buttonCloseDrawer;

  @NonNull
  public final AppCompatTextView buttonContacts;

  /**
   * Declared as a LinearLayout rather than a text view, so listeners and child access go through
   * the layout group.
   */
  @NonNull
  public final LinearLayout buttonContract;

  @NonNull
  public final AppCompatTextView buttonFeedback;

  @NonNull
  public final MaterialButton buttonLoadCartRefresh;

  @NonNull
  public final AppCompatTextView buttonPrivacyPolicy;

  @NonNull
  public final AppCompatTextView buttonServiceRules;

  /**
   * A FrameLayout found by id below the root, distinct from rootView.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Located by id below the root, so the drawer is a descendant of rootView, not the view that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView tabCart;

  @NonNull
  public final AppCompatTextView tabCatalog;

  @NonNull
  public final AppCompatTextView tabFavorite;

  @NonNull
  public final AppCompatTextView tabOrder;

  @NonNull
  public final AppCompatTextView tabProfile;

  @NonNull
  public final AppCompatTextView textCartCount;

  @NonNull
  public final AppCompatTextView textContractNumber;

  @NonNull
  public final AppCompatTextView textContractOrganization;

  @NonNull
  public final AppCompatTextView textFavoriteCount;

  /**
   * The error layout, its refresh button and the progress bar are three separate fields; callers
   * set the visibility of each on its own.
   */
  @NonNull
  public final LinearLayout viewLoadCartError;

  @NonNull
  public final ProgressBar viewLoadCartProgress;

  /**
   * Private, so the only way to get an instance is bind, which guarantees each of the twenty-two
   * arguments is non-null.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomMenu,
      @NonNull AppCompatImageView buttonCloseDrawer, @NonNull AppCompatTextView buttonContacts,
      @NonNull LinearLayout buttonContract, @NonNull AppCompatTextView buttonFeedback,
      @NonNull MaterialButton buttonLoadCartRefresh, @NonNull AppCompatTextView buttonPrivacyPolicy,
      @NonNull AppCompatTextView buttonServiceRules, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatTextView tabCart,
      @NonNull AppCompatTextView tabCatalog, @NonNull AppCompatTextView tabFavorite,
      @NonNull AppCompatTextView tabOrder, @NonNull AppCompatTextView tabProfile,
      @NonNull AppCompatTextView textCartCount, @NonNull AppCompatTextView textContractNumber,
      @NonNull AppCompatTextView textContractOrganization,
      @NonNull AppCompatTextView textFavoriteCount, @NonNull LinearLayout viewLoadCartError,
      @NonNull ProgressBar viewLoadCartProgress) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.buttonCloseDrawer = buttonCloseDrawer;
    this.buttonContacts = buttonContacts;
    this.buttonContract = buttonContract;
    this.buttonFeedback = buttonFeedback;
    this.buttonLoadCartRefresh = buttonLoadCartRefresh;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonServiceRules = buttonServiceRules;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.tabCart = tabCart;
    this.tabCatalog = tabCatalog;
    this.tabFavorite = tabFavorite;
    this.tabOrder = tabOrder;
    this.tabProfile = tabProfile;
    this.textCartCount = textCartCount;
    this.textContractNumber = textContractNumber;
    this.textContractOrganization = textContractOrganization;
    this.textFavoriteCount = textFavoriteCount;
    this.viewLoadCartError = viewLoadCartError;
    this.viewLoadCartProgress = viewLoadCartProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not applied, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout params be applied while inflate still returns
    // the inflated root. If attachToParent is true, the @Nullable parent must in practice be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from any check lands after this block with id set to the lookup that returned null.
    missingId: {
      // findViewById checks rootView itself and then its descendants. Lookups run in
      // constructor-parameter order; if bottomMenu is missing, id is R.id.bottomMenu and the
      // twenty later views are never searched.
      id = R.id.bottomMenu;
      LinearLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.buttonCloseDrawer;
      AppCompatImageView buttonCloseDrawer = rootView.findViewById(id);
      if (buttonCloseDrawer == null) {
        break missingId;
      }

      id = R.id.buttonContacts;
      AppCompatTextView buttonContacts = rootView.findViewById(id);
      if (buttonContacts == null) {
        break missingId;
      }

      id = R.id.buttonContract;
      LinearLayout buttonContract = rootView.findViewById(id);
      if (buttonContract == null) {
        break missingId;
      }

      id = R.id.buttonFeedback;
      AppCompatTextView buttonFeedback = rootView.findViewById(id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.buttonLoadCartRefresh;
      MaterialButton buttonLoadCartRefresh = rootView.findViewById(id);
      if (buttonLoadCartRefresh == null) {
        break missingId;
      }

      id = R.id.buttonPrivacyPolicy;
      AppCompatTextView buttonPrivacyPolicy = rootView.findViewById(id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.buttonServiceRules;
      AppCompatTextView buttonServiceRules = rootView.findViewById(id);
      if (buttonServiceRules == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The drawer is looked up like any other child; its absence stops binding with id set to
      // R.id.drawerLayout.
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The five tab views are checked one after another. Example: if tabCatalog is missing,
      // tabCart has already been found, id holds R.id.tabCatalog, and tabFavorite, tabOrder and
      // tabProfile are skipped.
      id = R.id.tabCart;
      AppCompatTextView tabCart = rootView.findViewById(id);
      if (tabCart == null) {
        break missingId;
      }

      id = R.id.tabCatalog;
      AppCompatTextView tabCatalog = rootView.findViewById(id);
      if (tabCatalog == null) {
        break missingId;
      }

      id = R.id.tabFavorite;
      AppCompatTextView tabFavorite = rootView.findViewById(id);
      if (tabFavorite == null) {
        break missingId;
      }

      id = R.id.tabOrder;
      AppCompatTextView tabOrder = rootView.findViewById(id);
      if (tabOrder == null) {
        break missingId;
      }

      id = R.id.tabProfile;
      AppCompatTextView tabProfile = rootView.findViewById(id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.textCartCount;
      AppCompatTextView textCartCount = rootView.findViewById(id);
      if (textCartCount == null) {
        break missingId;
      }

      id = R.id.textContractNumber;
      AppCompatTextView textContractNumber = rootView.findViewById(id);
      if (textContractNumber == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared type on assignment, so a matching
      // id on a view of another class throws ClassCastException rather than breaking out.
      id = R.id.textContractOrganization;
      AppCompatTextView textContractOrganization = rootView.findViewById(id);
      if (textContractOrganization == null) {
        break missingId;
      }

      id = R.id.textFavoriteCount;
      AppCompatTextView textFavoriteCount = rootView.findViewById(id);
      if (textFavoriteCount == null) {
        break missingId;
      }

      id = R.id.viewLoadCartError;
      LinearLayout viewLoadCartError = rootView.findViewById(id);
      if (viewLoadCartError == null) {
        break missingId;
      }

      // Final check: reaching it means all twenty earlier views exist, so a failure here names
      // viewLoadCartProgress.
      id = R.id.viewLoadCartProgress;
      ProgressBar viewLoadCartProgress = rootView.findViewById(id);
      if (viewLoadCartProgress == null) {
        break missingId;
      }

      // The cast requires fragment_main's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentMainBinding((FrameLayout) rootView, bottomMenu, buttonCloseDrawer,
          buttonContacts, buttonContract, buttonFeedback, buttonLoadCartRefresh,
          buttonPrivacyPolicy, buttonServiceRules, container, drawerLayout, tabCart, tabCatalog,
          tabFavorite, tabOrder, tabProfile, textCartCount, textContractNumber,
          textContractOrganization, textFavoriteCount, viewLoadCartError, viewLoadCartProgress);
    }
    // Turns the numeric id into its package:type/entry name, so the message reads, for example,
    // ...:id/tabCart rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
