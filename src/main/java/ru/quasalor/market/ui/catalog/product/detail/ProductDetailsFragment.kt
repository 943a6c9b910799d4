/*
 * Shows the detail screen for one product as a Moxy view driven by ProductDetailsPresenter. The
 * fragment reads a ProductShort from its arguments and binds it into its Toothpick scope, and the
 * presenter is then taken from that scope. After that the presenter pushes state back through the
 * ProductDetailsView callbacks: showProductFull fills the image pager, price block, restriction
 * rows and collapsible sections, and the other callbacks toggle the progress, error, favorite,
 * cart and suggestion views. Clicks on buttons, suggestion cards and quantity controls are
 * forwarded to the presenter. Create the fragment through getInstance, because both installModules
 * and initAppBar throw without the argument.
 */
package ru.quasalor.market.ui.catalog.product.detail

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProductDetailsBinding
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ProductAdapterDelegate
import ru.quasalor.market.ui._global.list.ProductImageAdapter
import ru.quasalor.market.ui._global.list.SuggestionsItemAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class ProductDetailsFragment :
    BaseFragment(R.layout.fragment_product_details),
    ProductDetailsView {
    /**
     * Moxy creates or reuses this field through providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ProductDetailsPresenter

    private val binding by viewBinding(FragmentProductDetailsBinding::bind)

    /**
     * One image adapter serves the pager: initViewPagerImages attaches it, and showProductFull
     * feeds it data.
     */
    private val adapterImages by lazy {
        ProductImageAdapter()
    }

    /**
     * Suggestion cards forward their actions to the presenter. Every callback except the plain
     * click passes it.copy() rather than the list item itself.
     */
    private val adapter by lazy {
        SuggestionsItemAdapter(ProductAdapterDelegate(
            { presenter.onProductClicked(it) },
            { presenter.onFavoriteClicked(it.copy()) },
            { product, quantity -> presenter.onUpdateQuantityClicked(product.copy(), quantity) },
            { presenter.onShowChangeQuantityDialogClicked(it.copy()) }
        ))
    }

    /**
     * The as? cast yields null when the key is absent or holds another type. Either case ends in
     * an IllegalStateException naming this class.
     */
    private fun getProductShort() =
        arguments?.getSerializable(ARG_PRODUCT_SHORT) as? ProductShort
            ?: throw IllegalStateException("${javaClass.name} - Product short not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Puts the argument product into the scope so the presenter obtained in providePresenter
        // can be built with it.
        scope.installModules(
            object : Module() {
                init {
                    bind(ProductShort::class.java).toInstance(getProductShort())
                }
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): ProductDetailsPresenter {
        // Resolves from the scope configured in installModules, so the ProductShort binding must
        // already be installed.
        return scope.getInstance(ProductDetailsPresenter::class.java)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The setup helpers only attach adapters and listeners. Content arrives later through the
        // view callbacks.
        super.onViewCreated(view, savedInstanceState)
        initAppBar()
        initClickListeners()
        initViewPagerImages()
        initRecyclerView()
    }

    override fun showProductFull(productFull: ProductFull) {
        // ViewPager
        if (productFull.images.isNotEmpty()) {
            adapterImages.show(productFull.images)
            binding.viewPagerImages.visible()
            binding.tabLayoutPagerDots.visible()
        } else {
            binding.viewPagerImages.gone()
            binding.tabLayoutPagerDots.gone()
        }

        // Title
        binding.textProductTitle.text = productFull.title

        // Price
        if (productFull.hasContract || !productFull.hasPrice) {
            binding.textWithoutPrice.visible()
            binding.textPrice.gone()
            binding.textPriceMeasure.gone()
            binding.textPriceOld.gone()
            binding.textPriceMeasureOld.gone()
            binding.textPromotionPriceDateEnd.gone()
        } else {
            binding.textWithoutPrice.gone()
            binding.textPrice.visible()
            binding.textPriceMeasure.visible()
            binding.textPriceOld.visible()
            binding.textPriceMeasureOld.visible()
            binding.textPromotionPriceDateEnd.visible()

            binding.textPrice.text = productFull.price
            binding.textPriceMeasure.text = productFull.measureUnitWithCurrency
            // The old-price views are made visible above and then either filled here or hidden
            // again in the else branch.
            if (productFull.hasPromotion) {
                binding.textPromotionDateEnd.text =
                    getString(R.string.promotion_date_end, productFull.promotionEndDate)

                binding.textPriceOld.text = productFull.oldPrice
                binding.textPriceMeasureOld.text = productFull.measureUnitWithCurrency
                // OR-ing the flag keeps the other paint flags. Repeating it on later calls changes
                // nothing.
                binding.textPriceOld.paintFlags =
                    binding.textPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.textPriceMeasureOld.paintFlags =
                    binding.textPriceMeasureOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.textPromotionPriceDateEnd.text =
                    getString(R.string.promotion_price_date_end, productFull.promotionEndDate)

                binding.textPromotion.visible()
                binding.textPromotionDateEnd.visible()
            } else {
                // Undoes the visibility set just above for the old-price row when there is no
                // promotion.
                binding.textPriceOld.gone()
                binding.textPriceMeasureOld.gone()
                binding.textPromotionPriceDateEnd.gone()
                binding.textPromotion.gone()
                binding.textPromotionDateEnd.gone()
            }
        }

        // Info
        if (productFull.regionRestrictions.isNotBlank()) {
            binding.imageDeliveryRestrictions.visible()
            binding.textDeliveryRestrictions.text = productFull.regionRestrictions
            binding.textDeliveryRestrictions.visible()
        } else {
            binding.imageDeliveryRestrictions.gone()
            binding.textDeliveryRestrictions.gone()
        }

        if (productFull.measureRestrictions.isNotBlank()) {
            binding.imageMeasureRestrictions.visible()
            binding.textMeasureRestrictions.text = productFull.measureRestrictions
            binding.textMeasureRestrictions.visible()
        } else {
            binding.imageMeasureRestrictions.gone()
            binding.textMeasureRestrictions.gone()
        }

        // Specifications
        if (productFull.properties.isNotEmpty()) {
            binding.buttonSpecification.visible()
            binding.viewSpecificationsDivider.visible()
            // Clearing first keeps repeated showProductFull calls from stacking duplicate rows.
            binding.viewSpecificationsContainer.removeAllViews()
            productFull.properties.forEach { property ->
                val row = LayoutInflater.from(binding.viewSpecificationsContainer.context).inflate(
                    R.layout.item_titled_value, binding.viewSpecificationsContainer, false
                )
                row.findViewById<AppCompatTextView>(R.id.textTitle).text = property.title
                row.findViewById<AppCompatTextView>(R.id.textValue).text = property.value
                binding.viewSpecificationsContainer.addView(row)
            }
        } else {
            binding.buttonSpecification.gone()
            binding.viewSpecificationsContainer.gone()
            binding.viewSpecificationsDivider.gone()
        }

        // Certificate
        val certificate = productFull.certificate
        if (certificate != null) {
            binding.buttonCertificate.visible()
            binding.viewCertificatesDivider.visible()
            binding.viewCertificatesContainer.removeAllViews()

            val row = LayoutInflater.from(binding.viewCertificatesContainer.context).inflate(
                R.layout.item_doc, binding.viewCertificatesContainer, false
            )
            row.findViewById<AppCompatTextView>(R.id.textTitle).text = certificate.title
            // With an empty URL the row stays a plain label with no click handling.
            if (certificate.url.isNotEmpty()) {
                row.setOnClickListener { presenter.onCertificateClicked(certificate) }
            }

            binding.viewCertificatesContainer.addView(row)
        } else {
            binding.buttonCertificate.gone()
            binding.viewCertificatesContainer.gone()
            binding.viewCertificatesDivider.gone()
        }

        // Description
        if (productFull.description.isNotEmpty()) {
            binding.textDescription.text = productFull.description
            binding.buttonDescription.visible()
            binding.viewDescriptionsDivider.visible()
        } else {
            binding.buttonDescription.gone()
            binding.textDescription.gone()
            binding.viewDescriptionsDivider.gone()
        }

        // The whole content container is revealed only after every section has been filled.
        binding.viewProductFullContent.visible()
    }

    override fun showCartQuantity(productShort: ProductShort) {
        // A positive quantity means the product is already in the cart, so the add button gives
        // way to the quantity control. For example, a quantity of 0 shows the button.
        if (productShort.quantity > 0) {
            binding.buttonAddToCart.gone()
        } else {
            binding.buttonAddToCart.visible()
        }
        // Unlike the suggestion adapter, this control passes the product to the presenter without
        // copying it.
        binding.productQuantityView.init(
            productShort,
            { product, quantity ->
                presenter.onUpdateQuantityClicked(product, quantity)
            },
            { presenter.onShowChangeQuantityDialogClicked(it) }
        )
    }

    override fun showLoadFullProductProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductProgress.visible()
        } else {
            binding.viewLoadFullProductProgress.gone()
        }
    }

    override fun showLoadFullProductError(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadFullProductError.visible()
        } else {
            binding.viewLoadFullProductError.gone()
        }
    }

    override fun showChangeFavoriteProgress(isVisible: Boolean) {
        if (isVisible) {
            // invisible, not gone, keeps the button's space so the layout does not shift while the
            // spinner covers it.
            binding.buttonFavorite.invisible()
            binding.viewFavoriteProgress.visible()
        } else {
            binding.viewFavoriteProgress.gone()
            binding.buttonFavorite.visible()
        }
    }

    override fun showChangeQuantityDialog(
        productShort: ProductShort,
        productFull: ProductFull
    ) {
        // Shown through childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        ProductAddToCartFragment.getInstance(productShort, productFull)
            .show(childFragmentManager, "ProductAddToCartFragment")
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun openCertificate(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showFavorite(isFavorite: Boolean) {
        binding.buttonFavorite.run {
            if (isFavorite) {
                setImageResource(R.drawable.ic_favorite_selected)
            } else {
                setImageResource(R.drawable.ic_favorite)
            }
        }
    }

    override fun showSuggestions(list: List<ProductShort>) {
        adapter.show(list)
        binding.textProductSuggestions.visible()
        binding.recyclerView.visible()
    }

    override fun hideSuggestions() {
        binding.textProductSuggestions.gone()
        binding.recyclerView.gone()
    }

    /**
     * Both the system back action and the app bar back button end up in the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * apply makes the helper return the binding. The caller ignores it.
     */
    private fun initAppBar() = binding.apply {
        // If the product has no category, the title keeps its layout text.
        getProductShort().category?.let { textCategoryTitle.text = it.title }
        buttonBack.setOnClickListener {
            onBackPressed()
        }
        // canScrollVertically(-1) is true once the content has moved away from the top. The app
        // bar then gets an 8f elevation and drops back to 0f at the top.
        viewProductFullContent.setOnScrollChangeListener(View.OnScrollChangeListener { view, _, _, _, _ ->
            if (view.canScrollVertically(-1)) {
                appbar.elevation = 8f
            } else {
                appbar.elevation = 0f
            }
        })
    }

    private fun initClickListeners() = binding.apply {
        // The no-argument call refers to this screen's product. Suggestion cards pass their own
        // product instead.
        buttonAddToCart.setOnClickListener { presenter.onShowChangeQuantityDialogClicked() }
        buttonRetryLoadFullProduct.setOnClickListener { presenter.onRetryLoadProductFullClicked() }
        buttonFavorite.setOnClickListener { presenter.onFavoriteClicked() }
        // Section headers expand or collapse their content
        buttonSpecification.setOnClickListener {
            if (viewSpecificationsContainer.visibility == View.VISIBLE) {
                viewSpecificationsContainer.gone()
            } else {
                viewSpecificationsContainer.visible()
            }
        }
        buttonCertificate.setOnClickListener {
            if (viewCertificatesContainer.visibility == View.VISIBLE) {
                viewCertificatesContainer.gone()
            } else {
                viewCertificatesContainer.visible()
            }
        }
        buttonDescription.setOnClickListener {
            if (textDescription.visibility == View.VISIBLE) {
                textDescription.gone()
            } else {
                textDescription.visible()
            }
        }
    }

    private fun initViewPagerImages() = binding.apply {
        viewPagerImages.adapter = adapterImages
        // The empty configure lambda leaves tabs without text, so they act as page dots. attach()
        // creates one tab per pager page.
        TabLayoutMediator(
            tabLayoutPagerDots,
            viewPagerImages
        ) { _, _ -> }.attach()
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            // Two spans per row: a ProductShort takes one span, so products sit two to a row, and
            // any other item spans the full width.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The qualified reference is needed because inside with(recyclerView) a
                        // bare adapter would resolve to the RecyclerView's own property.
                        return when (this@ProductDetailsFragment.adapter.get(position)) {
                            is ProductShort -> 1
                            else -> 2
                        }
                    }
                }
            }
            adapter = this@ProductDetailsFragment.adapter
        }
    }

    companion object {
        /**
         * The same key is used when building the arguments and when reading them in
         * getProductShort.
         */
        private const val ARG_PRODUCT_SHORT = "product_short"

        /**
         * This is the way to create the screen. The argument it stores is required by
         * installModules and initAppBar.
         */
        fun getInstance(productShort: ProductShort): ProductDetailsFragment {
            return ProductDetailsFragment().apply {
                arguments = bundleOf(ARG_PRODUCT_SHORT to productShort)
            }
        }
    }
}
