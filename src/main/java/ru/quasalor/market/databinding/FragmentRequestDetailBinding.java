/*
 * Binds the request detail layout to typed fields. inflate turns the layout resource into a view
 * tree. bind then looks up each required child by id and hands all of them to the private
 * constructor, which exposes them as final fields. The root of the tree is a NestedScrollView, and
 * it is stored twice: as the private root returned by getRoot and as the public viewOrderContent
 * field. The constructor is private, so callers must go through inflate or bind. bind either
 * returns a binding with every field set or throws, so a half-filled binding is never built.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class FragmentRequestDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView buttonDocs;

  @NonNull
  public final AppCompatTextView buttonQuestion;

  @NonNull
  public final AppCompatTextView buttonSpecification;

  @NonNull
  public final LinearLayout productsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textCartCount;

  @NonNull
  public final AppCompatTextView textTotal;

  @NonNull
  public final FrameLayout totalPriceLayout;

  @NonNull
  public final LinearLayout viewDocsContainer;

  @NonNull
  public final View viewDocsDivider;

  /**
   * Holds the root view itself rather than a child found by id, so bind can never report this one
   * as missing.
   */
  @NonNull
  public final NestedScrollView viewOrderContent;

  @NonNull
  public final LinearLayout viewSpecificationsContainer;

  @NonNull
  public final View viewSpecificationsDivider;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field receives
   * a non-null value.
   */
  private FragmentRequestDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView buttonDocs, @NonNull AppCompatTextView buttonQuestion,
      @NonNull AppCompatTextView buttonSpecification, @NonNull LinearLayout productsLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textCartCount,
      @NonNull AppCompatTextView textTotal, @NonNull FrameLayout totalPriceLayout,
      @NonNull LinearLayout viewDocsContainer, @NonNull View viewDocsDivider,
      @NonNull NestedScrollView viewOrderContent,
      @NonNull LinearLayout viewSpecificationsContainer,
      @NonNull View viewSpecificationsDivider) {
    this.rootView = rootView;
    this.buttonDocs = buttonDocs;
    this.buttonQuestion = buttonQuestion;
    this.buttonSpecification = buttonSpecification;
    this.productsLayout = productsLayout;
    this.recyclerView = recyclerView;
    this.textCartCount = textCartCount;
    this.textTotal = textTotal;
    this.totalPriceLayout = totalPriceLayout;
    this.viewDocsContainer = viewDocsContainer;
    this.viewDocsDivider = viewDocsDivider;
    this.viewOrderContent = viewOrderContent;
    this.viewSpecificationsContainer = viewSpecificationsContainer;
    this.viewSpecificationsDivider = viewSpecificationsDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. A given parent still supplies
    // layout params for the root. The view is then added by hand below, so the value passed to
    // bind is the layout's own root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_request_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null lookup breaks out of this labelled block, and leaving the block without returning is
    // the failure path. The checks run in declaration order: if buttonQuestion and textTotal are
    // both absent, only buttonQuestion is reported.
    missingId: {
      id = R.id.buttonDocs;
      AppCompatTextView buttonDocs = rootView.findViewById(id);
      if (buttonDocs == null) {
        break missingId;
      }

      id = R.id.buttonQuestion;
      AppCompatTextView buttonQuestion = rootView.findViewById(id);
      if (buttonQuestion == null) {
        break missingId;
      }

      id = R.id.buttonSpecification;
      AppCompatTextView buttonSpecification = rootView.findViewById(id);
      if (buttonSpecification == null) {
        break missingId;
      }

      id = R.id.productsLayout;
      LinearLayout productsLayout = rootView.findViewById(id);
      if (productsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCartCount;
      AppCompatTextView textCartCount = rootView.findViewById(id);
      if (textCartCount == null) {
        break missingId;
      }

      id = R.id.textTotal;
      AppCompatTextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.totalPriceLayout;
      FrameLayout totalPriceLayout = rootView.findViewById(id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.viewDocsContainer;
      LinearLayout viewDocsContainer = rootView.findViewById(id);
      if (viewDocsContainer == null) {
        break missingId;
      }

      id = R.id.viewDocsDivider;
      View viewDocsDivider = rootView.findViewById(id);
      if (viewDocsDivider == null) {
        break missingId;
      }

      // There is no lookup for this one because the root itself is the order content view. The
      // cast throws ClassCastException if the bound view is not a NestedScrollView. id still holds
      // R.id.viewDocsDivider at this step, which is harmless because this step cannot break.
      NestedScrollView viewOrderContent = (NestedScrollView) rootView;

      id = R.id.viewSpecificationsContainer;
      LinearLayout viewSpecificationsContainer = rootView.findViewById(id);
      if (viewSpecificationsContainer == null) {
        break missingId;
      }

      id = R.id.viewSpecificationsDivider;
      View viewSpecificationsDivider = rootView.findViewById(id);
      if (viewSpecificationsDivider == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so both fields refer to the same view.
      return new FragmentRequestDetailBinding((NestedScrollView) rootView, buttonDocs,
          buttonQuestion, buttonSpecification, productsLayout, recyclerView, textCartCount,
          textTotal, totalPriceLayout, viewDocsContainer, viewDocsDivider, viewOrderContent,
          viewSpecificationsContainer, viewSpecificationsDivider);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name, for example one ending in id/textTotal, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
