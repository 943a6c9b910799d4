/*
 * Gives typed access to the views of the product-details layout, so callers get each view without
 * their own lookups. The inflate overloads build the view tree from
 * R.layout.fragment_product_details, optionally add it to a parent, and pass the root to bind.
 * bind looks up every child view by ID, stops at the first one that is absent, and only when all
 * are found calls the private constructor. The resulting object holds only final references into
 * that one tree and does no further lookups, so it stays tied to the tree it was bound to.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.ProductQuantityView;

/** Generated binding for fragment_product_details.xml. */
public final class FragmentProductDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed back by getRoot. It is private, unlike the child fields,
     * so callers reach the root only through the ViewBinding interface method.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * The Barrier is a helper view with its own ID, so it is looked up and stored the same way as
     * the visible widgets.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialButton buttonAddToCart;

    @NonNull
    public final AppCompatImageView buttonBack;

    @NonNull
    public final AppCompatTextView buttonCertificate;

    @NonNull
    public final AppCompatTextView buttonDescription;

    @NonNull
    public final AppCompatImageView buttonFavorite;

    @NonNull
    public final MaterialButton buttonRetryLoadFullProduct;

    @NonNull
    public final AppCompatTextView buttonSpecification;

    @NonNull
    public final AppCompatImageView imageDeliveryRestrictions;

    @NonNull
    public final AppCompatImageView imageMeasureRestrictions;

    /**
     * The only field whose type is a class from the app's own package rather than a platform or
     * library widget.
     */
    @NonNull
    public final ProductQuantityView productQuantityView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayoutPagerDots;

    @NonNull
    public final AppCompatTextView textCategoryTitle;

    @NonNull
    public final AppCompatTextView textDeliveryRestrictions;

    /**
     * Filled from the snake_case ID text_description, not from a camelCase ID. Renaming that ID in
     * the layout means changing the lookup in bind, not this field.
     */
    @NonNull
    public final AppCompatTextView textDescription;

    @NonNull
    public final AppCompatTextView textMeasureRestrictions;

    @NonNull
    public final AppCompatTextView textPrice;

    @NonNull
    public final AppCompatTextView textPriceMeasure;

    @NonNull
    public final AppCompatTextView textPriceMeasureOld;

    @NonNull
    public final AppCompatTextView textPriceOld;

    @NonNull
    public final AppCompatTextView textProductSuggestions;

    @NonNull
    public final AppCompatTextView textProductTitle;

    @NonNull
    public final AppCompatTextView textPromotion;

    @NonNull
    public final AppCompatTextView textPromotionDateEnd;

    @NonNull
    public final AppCompatTextView textPromotionPriceDateEnd;

    @NonNull
    public final AppCompatTextView textWithoutPrice;

    @NonNull
    public final LinearLayout viewCertificatesContainer;

    /**
     * Typed as plain View, so the lookup accepts any view class the layout declares under this ID.
     */
    @NonNull
    public final View viewCertificatesDivider;

    /**
     * Filled from the snake_case ID view_descriptions_divider, unlike most neighbouring IDs.
     */
    @NonNull
    public final View viewDescriptionsDivider;

    @NonNull
    public final ProgressBar viewFavoriteProgress;

    @NonNull
    public final LinearLayout viewLoadFullProductError;

    @NonNull
    public final ProgressBar viewLoadFullProductProgress;

    @NonNull
    public final ViewPager2 viewPagerImages;

    @NonNull
    public final NestedScrollView viewProductFullContent;

    @NonNull
    public final LinearLayout viewSpecificationsContainer;

    @NonNull
    public final View viewSpecificationsDivider;

    /**
     * Private, so bind is the only way to get an instance. The parameter order must match both the
     * argument list in bind and the assignments below, because many adjacent parameters share a
     * type and a swap would still compile.
     */
    private FragmentProductDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull Barrier barrier, @NonNull MaterialButton buttonAddToCart,
            @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonCertificate,
            @NonNull AppCompatTextView buttonDescription, @NonNull AppCompatImageView buttonFavorite,
            @NonNull MaterialButton buttonRetryLoadFullProduct,
            @NonNull AppCompatTextView buttonSpecification,
            @NonNull AppCompatImageView imageDeliveryRestrictions,
            @NonNull AppCompatImageView imageMeasureRestrictions,
            @NonNull ProductQuantityView productQuantityView, @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayoutPagerDots, @NonNull AppCompatTextView textCategoryTitle,
            @NonNull AppCompatTextView textDeliveryRestrictions,
            @NonNull AppCompatTextView textDescription,
            @NonNull AppCompatTextView textMeasureRestrictions, @NonNull AppCompatTextView textPrice,
            @NonNull AppCompatTextView textPriceMeasure,
            @NonNull AppCompatTextView textPriceMeasureOld, @NonNull AppCompatTextView textPriceOld,
            @NonNull AppCompatTextView textProductSuggestions,
            @NonNull AppCompatTextView textProductTitle, @NonNull AppCompatTextView textPromotion,
            @NonNull AppCompatTextView textPromotionDateEnd,
            @NonNull AppCompatTextView textPromotionPriceDateEnd,
            @NonNull AppCompatTextView textWithoutPrice,
            @NonNull LinearLayout viewCertificatesContainer, @NonNull View viewCertificatesDivider,
            @NonNull View viewDescriptionsDivider, @NonNull ProgressBar viewFavoriteProgress,
            @NonNull LinearLayout viewLoadFullProductError,
            @NonNull ProgressBar viewLoadFullProductProgress,
            @NonNull ViewPager2 viewPagerImages,
            @NonNull NestedScrollView viewProductFullContent,
            @NonNull LinearLayout viewSpecificationsContainer,
            @NonNull View viewSpecificationsDivider) {
        // Plain field stores. Nothing is copied or checked here, because bind has already rejected
        // every null.
        this.rootView = rootView;
        this.appbar = appbar;
        this.barrier = barrier;
        this.buttonAddToCart = buttonAddToCart;
        this.buttonBack = buttonBack;
        this.buttonCertificate = buttonCertificate;
        this.buttonDescription = buttonDescription;
        this.buttonFavorite = buttonFavorite;
        this.buttonRetryLoadFullProduct = buttonRetryLoadFullProduct;
        this.buttonSpecification = buttonSpecification;
        this.imageDeliveryRestrictions = imageDeliveryRestrictions;
        this.imageMeasureRestrictions = imageMeasureRestrictions;
        this.productQuantityView = productQuantityView;
        this.recyclerView = recyclerView;
        this.tabLayoutPagerDots = tabLayoutPagerDots;
        this.textCategoryTitle = textCategoryTitle;
        this.textDeliveryRestrictions = textDeliveryRestrictions;
        this.textDescription = textDescription;
        this.textMeasureRestrictions = textMeasureRestrictions;
        this.textPrice = textPrice;
        this.textPriceMeasure = textPriceMeasure;
        this.textPriceMeasureOld = textPriceMeasureOld;
        this.textPriceOld = textPriceOld;
        this.textProductSuggestions = textProductSuggestions;
        this.textProductTitle = textProductTitle;
        this.textPromotion = textPromotion;
        this.textPromotionDateEnd = textPromotionDateEnd;
        this.textPromotionPriceDateEnd = textPromotionPriceDateEnd;
        this.textWithoutPrice = textWithoutPrice;
        this.viewCertificatesContainer = viewCertificatesContainer;
        this.viewCertificatesDivider = viewCertificatesDivider;
        this.viewDescriptionsDivider = viewDescriptionsDivider;
        this.viewFavoriteProgress = viewFavoriteProgress;
        this.viewLoadFullProductError = viewLoadFullProductError;
        this.viewLoadFullProductProgress = viewLoadFullProductProgress;
        this.viewPagerImages = viewPagerImages;
        this.viewProductFullContent = viewProductFullContent;
        this.viewSpecificationsContainer = viewSpecificationsContainer;
        this.viewSpecificationsDivider = viewSpecificationsDivider;
    }

    /**
     * Returns the same CoordinatorLayout that bind received, cast to its concrete type.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. With a null parent, LayoutInflater ignores the
     * root element's layout_* attributes, so the caller must give the root layout params when
     * adding it somewhere.
     */
    @NonNull
    public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the root's layout_* attributes be resolved against that parent's
     * LayoutParams type, even when attachToParent is false.
     */
    @NonNull
    public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater. With attachToRoot true, LayoutInflater returns
        // the parent instead of the layout's own root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
        // Attaching is done by hand, after inflation, so root stays the layout's own root. When
        // attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes straight to bind, so a layout missing an expected ID
        // fails here at inflation time rather than later in use.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, or an equivalent tree. Every lookup searches its
     * whole subtree. The final cast requires the root itself to be a CoordinatorLayout, and that
     * cast runs only after all lookups have succeeded.
     */
    @NonNull
    public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is set before each findViewById, so after a
        // break it names exactly the view that was not found.
        int id;
        // Labeled block. Any break jumps past the constructor call to the error code at the end,
        // while a full pass returns from inside the block. Example: if buttonBack is absent, the
        // lookups for appbar, barrier and buttonAddToCart succeed, id is set to R.id.buttonBack,
        // its lookup returns null, and control leaves the block with that ID.
        missingId: {
            id = R.id.appbar;
            // findViewById searches the whole subtree, including rootView itself. If the XML tag's
            // type no longer matches the variable's, this line throws ClassCastException rather than
            // taking the missing-ID path.
            AppBarLayout appbar = rootView.findViewById(id);
            // A null result means no view in the subtree carries the ID. Later lookups are
            // skipped, so only the first missing view is reported.
            if (appbar == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            // Declaration order does not matter to the result. It only decides which view gets
            // reported when several are missing.
            id = R.id.buttonAddToCart;
            MaterialButton buttonAddToCart = rootView.findViewById(id);
            if (buttonAddToCart == null) {
                break missingId;
            }

            id = R.id.buttonBack;
            AppCompatImageView buttonBack = rootView.findViewById(id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonCertificate;
            AppCompatTextView buttonCertificate = rootView.findViewById(id);
            if (buttonCertificate == null) {
                break missingId;
            }

            id = R.id.buttonDescription;
            AppCompatTextView buttonDescription = rootView.findViewById(id);
            if (buttonDescription == null) {
                break missingId;
            }

            id = R.id.buttonFavorite;
            AppCompatImageView buttonFavorite = rootView.findViewById(id);
            if (buttonFavorite == null) {
                break missingId;
            }

            // Like the other MaterialButton field, this requires a MaterialButton or subclass
            // under the ID. Declaring a plain Button in the layout would fail the cast, not the
            // null check.
            id = R.id.buttonRetryLoadFullProduct;
            MaterialButton buttonRetryLoadFullProduct = rootView.findViewById(id);
            if (buttonRetryLoadFullProduct == null) {
                break missingId;
            }

            id = R.id.buttonSpecification;
            AppCompatTextView buttonSpecification = rootView.findViewById(id);
            if (buttonSpecification == null) {
                break missingId;
            }

            id = R.id.imageDeliveryRestrictions;
            AppCompatImageView imageDeliveryRestrictions = rootView.findViewById(id);
            if (imageDeliveryRestrictions == null) {
                break missingId;
            }

            id = R.id.imageMeasureRestrictions;
            AppCompatImageView imageMeasureRestrictions = rootView.findViewById(id);
            if (imageMeasureRestrictions == null) {
                break missingId;
            }

            // Set before the typed lookup below, as with every other ID, so a null result reports
            // this ID.
            id = R.id.productQuantityView;
            // The lookup requires the layout to declare this exact custom class or a subclass of it.
            // A plain View with the same ID would fail here.
            ProductQuantityView productQuantityView = rootView.findViewById(id);
            if (productQuantityView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayoutPagerDots;
            TabLayout tabLayoutPagerDots = rootView.findViewById(id);
            if (tabLayoutPagerDots == null) {
                break missingId;
            }

            id = R.id.textCategoryTitle;
            AppCompatTextView textCategoryTitle = rootView.findViewById(id);
            if (textCategoryTitle == null) {
                break missingId;
            }

            id = R.id.textDeliveryRestrictions;
            AppCompatTextView textDeliveryRestrictions = rootView.findViewById(id);
            if (textDeliveryRestrictions == null) {
                break missingId;
            }

            // Uses the snake_case resource name text_description while the local variable and
            // field are camelCase. The generated R field must exist, or this line does not
            // compile.
            id = R.id.text_description;
            AppCompatTextView textDescription = rootView.findViewById(id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textMeasureRestrictions;
            AppCompatTextView textMeasureRestrictions = rootView.findViewById(id);
            if (textMeasureRestrictions == null) {
                break missingId;
            }

            id = R.id.textPrice;
            AppCompatTextView textPrice = rootView.findViewById(id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textPriceMeasure;
            AppCompatTextView textPriceMeasure = rootView.findViewById(id);
            if (textPriceMeasure == null) {
                break missingId;
            }

            id = R.id.textPriceMeasureOld;
            AppCompatTextView textPriceMeasureOld = rootView.findViewById(id);
            if (textPriceMeasureOld == null) {
                break missingId;
            }

            id = R.id.textPriceOld;
            AppCompatTextView textPriceOld = rootView.findViewById(id);
            if (textPriceOld == null) {
                break missingId;
            }

            id = R.id.textProductSuggestions;
            AppCompatTextView textProductSuggestions = rootView.findViewById(id);
            if (textProductSuggestions == null) {
                break missingId;
            }

            id = R.id.textProductTitle;
            AppCompatTextView textProductTitle = rootView.findViewById(id);
            if (textProductTitle == null) {
                break missingId;
            }

            id = R.id.textPromotion;
            AppCompatTextView textPromotion = rootView.findViewById(id);
            if (textPromotion == null) {
                break missingId;
            }

            id = R.id.textPromotionDateEnd;
            AppCompatTextView textPromotionDateEnd = rootView.findViewById(id);
            if (textPromotionDateEnd == null) {
                break missingId;
            }

            id = R.id.textPromotionPriceDateEnd;
            AppCompatTextView textPromotionPriceDateEnd = rootView.findViewById(id);
            if (textPromotionPriceDateEnd == null) {
                break missingId;
            }

            id = R.id.textWithoutPrice;
            AppCompatTextView textWithoutPrice = rootView.findViewById(id);
            if (textWithoutPrice == null) {
                break missingId;
            }

            // Container views are bound only as LinearLayouts here. Their child views are not
            // looked up by this class.
            id = R.id.viewCertificatesContainer;
            LinearLayout viewCertificatesContainer = rootView.findViewById(id);
            if (viewCertificatesContainer == null) {
                break missingId;
            }

            id = R.id.viewCertificatesDivider;
            View viewCertificatesDivider = rootView.findViewById(id);
            if (viewCertificatesDivider == null) {
                break missingId;
            }

            // Another snake_case resource ID, view_descriptions_divider, mapped to the camelCase
            // field viewDescriptionsDivider.
            id = R.id.view_descriptions_divider;
            View viewDescriptionsDivider = rootView.findViewById(id);
            if (viewDescriptionsDivider == null) {
                break missingId;
            }

            id = R.id.viewFavoriteProgress;
            ProgressBar viewFavoriteProgress = rootView.findViewById(id);
            if (viewFavoriteProgress == null) {
                break missingId;
            }

            id = R.id.viewLoadFullProductError;
            LinearLayout viewLoadFullProductError = rootView.findViewById(id);
            if (viewLoadFullProductError == null) {
                break missingId;
            }

            id = R.id.viewLoadFullProductProgress;
            ProgressBar viewLoadFullProductProgress = rootView.findViewById(id);
            if (viewLoadFullProductProgress == null) {
                break missingId;
            }

            // ViewPager2 is looked up like any other view. Its pages are not part of this binding.
            id = R.id.viewPagerImages;
            ViewPager2 viewPagerImages = rootView.findViewById(id);
            if (viewPagerImages == null) {
                break missingId;
            }

            id = R.id.viewProductFullContent;
            NestedScrollView viewProductFullContent = rootView.findViewById(id);
            if (viewProductFullContent == null) {
                break missingId;
            }

            id = R.id.viewSpecificationsContainer;
            LinearLayout viewSpecificationsContainer = rootView.findViewById(id);
            if (viewSpecificationsContainer == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means every required view was
            // found.
            id = R.id.viewSpecificationsDivider;
            View viewSpecificationsDivider = rootView.findViewById(id);
            if (viewSpecificationsDivider == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The cast of rootView throws
            // ClassCastException if the layout root is some other view type, even though every
            // child lookup succeeded.
            return new FragmentProductDetailsBinding((CoordinatorLayout) rootView, appbar, barrier,
                    buttonAddToCart, buttonBack, buttonCertificate, buttonDescription,
                    buttonFavorite, buttonRetryLoadFullProduct, buttonSpecification,
                    imageDeliveryRestrictions, imageMeasureRestrictions, productQuantityView,
                    recyclerView, tabLayoutPagerDots, textCategoryTitle, textDeliveryRestrictions,
                    textDescription, textMeasureRestrictions, textPrice, textPriceMeasure,
                    textPriceMeasureOld, textPriceOld, textProductSuggestions, textProductTitle,
                    textPromotion, textPromotionDateEnd, textPromotionPriceDateEnd, textWithoutPrice,
                    viewCertificatesContainer, viewCertificatesDivider, viewDescriptionsDivider,
                    viewFavoriteProgress, viewLoadFullProductError, viewLoadFullProductProgress,
                    viewPagerImages, viewProductFullContent, viewSpecificationsContainer,
                    viewSpecificationsDivider);
        }
        // Reached only through a break, with id still holding the failing ID. getResourceName
        // gives a name in package:type/entry form, for example ending in id/buttonBack in the
        // earlier case, which makes the message point at the layout entry. An ID the resources do
        // not know makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying the resolved name,
        // rather than leaving a null field to fail later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
