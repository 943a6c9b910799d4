/*
 * Shows the details of one order: its products, total, specification rows and attached documents.
 * The order is passed in through the arguments bundle by `getInstance`. `installModules` binds it
 * into the Toothpick scope, so the Moxy presenter built from that scope receives the same
 * instance. `showOrder` fills every section and asks the presenter to look up the contract and
 * region. Those lookups come back through `showContractSpecifications` and
 * `showRegionSpecifications`, which append rows to the same container. The specification and
 * document sections collapse and expand with their header buttons.
 */
package ru.quasalor.market.ui.order.detail.request

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.osome.stickydecorator.ConditionItemDecorator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRequestDetailBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ItemDividerDecorator
import ru.quasalor.market.ui._global.list.RequestProductItemAdapter
import ru.quasalor.market.ui._global.list.RequestProductItemAdapterDelegate
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.getString
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class RequestDetailFragment : BaseFragment(R.layout.fragment_request_detail), RequestDetailsView {

    @InjectPresenter
    lateinit var presenter: RequestDetailsPresenter

    internal val binding by viewBinding(FragmentRequestDetailBinding::bind)
    /**
     * Reads the bundle again on every access and throws if the argument is missing or is not an
     * `Order`, so the fragment only works when created through `getInstance`.
     */
    private val order: Order
        get() = arguments?.getSerializable(ARG_ORDER) as? Order
            ?: throw IllegalStateException("${javaClass.name} - Order not found")

    private val adapter: RequestProductItemAdapter by lazy {
        RequestProductItemAdapter(RequestProductItemAdapterDelegate())
    }

    /**
     * Binds the argument order as a ready instance, so anything the scope builds can ask for
     * `Order`; this reads `order`, so arguments must already be set here.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(Order::class.java).toInstance(order)
            }
        })
    }

    /**
     * Moxy calls this to build the presenter, and the scope fills its dependencies, including the
     * `Order` bound in `installModules`.
     */
    @ProvidePresenter
    fun providePresenter(): RequestDetailsPresenter =
        scope.getInstance(RequestDetailsPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        initRecyclerView()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showOrder(order: Order) {
        // With no items, both the products block and the total are hidden; `productsLayout` is
        // made visible only in the non-empty branch.
        if (order.items.isEmpty()) {
            binding.totalPriceLayout.gone()
            binding.productsLayout.gone()
        } else {
            adapter.show(order.items)

            // The item count is passed twice: once to choose the plural form and once as the
            // format argument, so 3 items yields the plural string formatted with 3.
            binding.textCartCount.text =
                resources.getQuantityString(
                    R.plurals.plurals_count_items,
                    order.items.size,
                    order.items.size
                )
            binding.productsLayout.visible()

            // The total shows only for an order without a contract id and with a non-empty total;
            // such an order with total "1200" shows "1200 ₽", while any order with a contract
            // hides the total.
            if (order.contractId.isEmpty() && order.total.isNotEmpty()) {
                binding.textTotal.text = "${order.total} ₽"
                binding.totalPriceLayout.visible()
            } else {
                binding.totalPriceLayout.gone()
            }
        }

        binding.buttonSpecification.visible()
        binding.viewSpecificationsDivider.visible()
        val specificationsContainer = binding.viewSpecificationsContainer
        // Clearing first keeps repeated `showOrder` calls from stacking duplicate rows; it also
        // drops region and contract rows added earlier, which the lookups below request again.
        specificationsContainer.removeAllViews()
        if (order.number.isNotEmpty()) {
            addSpecification(
                specificationsContainer,
                specificationsContainer.getString(R.string.order_number),
                order.number
            )
        }
        if (order.createDate.isNotEmpty()) {
            addSpecification(
                specificationsContainer,
                specificationsContainer.getString(R.string.date_create),
                order.createDate
            )
        }
        // The contract row is not added here; the presenter answers through
        // `showContractSpecifications`, which appends it at the end of the container rather than
        // at this position.
        if (order.contractId.isNotEmpty()) {
            presenter.findContract(order.contractId)
        }
        if (order.regionId.isNotEmpty()) {
            presenter.findRegion(order.regionId)
        }
        if (order.orderCreator.isNotEmpty()) {
            addSpecification(
                specificationsContainer,
                specificationsContainer.getString(R.string.order_client),
                order.orderCreator
            )
        }
        if (order.deliveryAddress.isNotEmpty()) {
            addSpecification(
                specificationsContainer,
                specificationsContainer.getString(R.string.delivery),
                order.deliveryAddress
            )
        }
        if (order.comment.isNotEmpty()) {
            addSpecification(
                specificationsContainer,
                specificationsContainer.getString(R.string.comment),
                order.comment
            )
        }

        // Each document becomes an inflated `item_doc` row whose tap opens the document's url; the
        // container is cleared first for the same reason as the specifications.
        if (order.documentList.isNotEmpty()) {
            binding.buttonDocs.visible()
            binding.viewDocsDivider.visible()
            val docsContainer = binding.viewDocsContainer
            docsContainer.removeAllViews()
            for (document in order.documentList) {
                val item = LayoutInflater.from(docsContainer.context)
                    .inflate(R.layout.item_doc, docsContainer, false)
                item.findViewById<AppCompatTextView>(R.id.textTitle).text = document.title
                item.findViewById<AppCompatTextView>(R.id.textSize).text = document.size
                item.setOnClickListener { downloadFile(document.url) }
                docsContainer.addView(item)
            }
        } else {
            // The container is hidden along with its button, because with the button gone nothing
            // else could toggle it.
            binding.buttonDocs.gone()
            binding.viewDocsContainer.gone()
            binding.viewDocsDivider.gone()
        }
    }

    /**
     * Appends a region row at the current end of the specification list, after whatever rows
     * `showOrder` has already added.
     */
    override fun showRegionSpecifications(region: Region) {
        with(binding.viewSpecificationsContainer) {
            addSpecification(
                this,
                this.getString(R.string.region),
                region.title
            )
        }
    }

    override fun showContractSpecifications(contract: Contract) {
        with(binding.viewSpecificationsContainer) {
            addSpecification(
                this,
                this.getString(R.string.contract),
                contract.title
            )
        }
    }

    /**
     * Inflates with `attachToRoot` false so the row takes layout params from `container`, then
     * adds it explicitly at the end.
     */
    private fun addSpecification(
        container: LinearLayout,
        title: String,
        value: String
    ) {
        val viewSpecification = LayoutInflater.from(context)
            .inflate(R.layout.item_titled_value, container, false).apply {
                findViewById<AppCompatTextView>(R.id.textTitle).text = title
                findViewById<AppCompatTextView>(R.id.textValue).text = value
            }
        container.addView(viewSpecification)
    }

    /**
     * Hands the url to the system as an `ACTION_VIEW` intent, so whichever app handles that URI
     * opens the file.
     */
    internal fun downloadFile(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The condition `position > 0` skips the first item, so dividers appear only between
        // products and not above the first one.
        binding.recyclerView.addItemDecoration(
            ConditionItemDecorator(
                { position -> position > 0 },
                ItemDividerDecorator(requireContext())
            )
        )
    }

    private fun initClickListeners() {
        // Passes the id and number read from the arguments, not from any later `showOrder` data.
        binding.buttonQuestion.setOnClickListener {
            presenter.onQuestionClick(order.id, order.number)
        }

        binding.buttonSpecification.setOnClickListener {
            // Visibility of the container is the toggle state; the arrow drawable is switched to
            // match, down when collapsed and up when expanded.
            if (binding.viewSpecificationsContainer.isVisible) {
                binding.viewSpecificationsContainer.gone()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
            } else {
                binding.viewSpecificationsContainer.visible()
                binding.buttonSpecification.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up,
                    0
                )
                // The scroll to the button's `y` runs 150 ms later on the main thread, after the
                // visibility change has had time to lay out, so the newly opened section comes
                // into view.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.viewOrderContent.smoothScrollTo(
                        0,
                        binding.buttonSpecification.y.toInt()
                    )
                }, 150)
            }
        }

        // Same collapse, expand and delayed scroll as the specification button, applied to the
        // documents container.
        binding.buttonDocs.setOnClickListener {
            if (binding.viewDocsContainer.isVisible) {
                binding.viewDocsContainer.gone()
                binding.buttonDocs.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
            } else {
                binding.viewDocsContainer.visible()
                binding.buttonDocs.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up,
                    0
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.viewOrderContent.smoothScrollTo(
                        0,
                        binding.buttonDocs.y.toInt()
                    )
                }, 150)
            }
        }
    }

    /**
     * `ARG_ORDER` is the single key shared by `getInstance` and the `order` getter; changing it in
     * one place without the other makes the getter throw.
     */
    companion object {
        private const val ARG_ORDER = "order"

        /**
         * Stores the order as a Serializable argument so it survives fragment recreation and is
         * available to `installModules` before the presenter is built.
         */
        fun getInstance(order: Order) =
            RequestDetailFragment().apply {
                arguments = bundleOf(
                    ARG_ORDER to order
                )
            }
    }
}
