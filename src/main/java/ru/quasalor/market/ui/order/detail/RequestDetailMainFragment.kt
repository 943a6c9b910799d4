/*
 * Shows one order passed in through the fragment arguments: a header with number and coloured
 * state, plus either a two-tab pager or a single request-detail screen. The order is bound into
 * the Toothpick scope so the presenter resolved from that scope can use it. The presenter is asked
 * to show the order on every resume and answers through the view methods below, choosing
 * `showWithFactOrders` or `showWithoutFactOrders`. A payment result returned to this fragment is
 * first reported to the presenter and then confirmed with a dialog.
 */
package ru.quasalor.market.ui.order.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.databinding.FragmentRequestDetailMainBinding
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.presentation.order.detail.RequestDetailMainPresenter
import ru.quasalor.market.presentation.order.detail.RequestDetailMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.overrideColor
import ru.quasalor.market.util.parseStringColor
import ru.quasalor.market.util.showSnackMessage

import toothpick.Scope
import toothpick.config.Module

class RequestDetailMainFragment : BaseFragment(R.layout.fragment_request_detail_main),
    RequestDetailMainView {
    companion object {
        /**
         * Bundle key shared by `getInstance` and the `order` getter, so the two must stay in step.
         */
        private const val ARG_ORDER = "order"
        fun getInstance(order: Order) =
            RequestDetailMainFragment().apply {
                arguments = bundleOf(ARG_ORDER to order)
            }
    }

    private val binding by viewBinding(FragmentRequestDetailMainBinding::bind)
    /**
     * Reads the arguments again on every access, so it works only for fragments built through
     * `getInstance`; missing or wrong-typed arguments throw instead of yielding null.
     */
    private val order: Order
        get() = (arguments?.getSerializable(ARG_ORDER) as? Order)
            ?: throw IllegalStateException("${javaClass.name} - Order not found")

    /**
     * Binding the order here lets `providePresenter` resolve a presenter that has an `Order`
     * available from the scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(Order::class.java).toInstance(order)
            }
        })
    }

    @InjectPresenter
    lateinit var presenter: RequestDetailMainPresenter

    @ProvidePresenter
    fun providePresenter(): RequestDetailMainPresenter =
        scope.getInstance(RequestDetailMainPresenter::class.java)

    /**
     * The toolbar back button below goes through this same presenter call, so both exits behave
     * the same.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than the one handled here fall through to the base implementation
        // unchanged.
        when (requestCode) {
            // result of the payment screen
            35468 -> {
                // The presenter is notified for every result code, but a dialog follows only for
                // OK or CANCELED; any other result code shows nothing.
                presenter.onPaymentResult()
                if (resultCode == Activity.RESULT_OK) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.order_payment_success_message)
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener { }
                        .show()
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.order_payment_fail_message)
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener { }
                        .show()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the header is refreshed after returning from
        // another screen such as payment.
        presenter.showOrderInfo(order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Tab order is fixed: index 0 is the request screen and index 1 the fact orders, matching the
     * order of the labels passed to `setVariants`.
     */
    private fun initViewPager() {
        val fragments = arrayOf(
            Screens.RequestDetailScreen(order).fragment,
            Screens.OrdersDetailScreen(order).fragment
        )
        binding.viewPager.visibility = VISIBLE
        // With `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the selected tab's fragment is
        // resumed; the other stays started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        binding.tabLayoutRequestTypes.visibility = VISIBLE
        binding.tabLayoutRequestTypes.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayoutRequestTypes.setVariants(
            listOf(
                getString(R.string.request_main_tab_request),
                getString(R.string.request_main_tab_orders)
            )
        )
    }

    /**
     * Loading state is not shown on this screen.
     */
    override fun showProgress(isVisible: Boolean) {
        //empty function
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showOrderInfo(order: Order) {
        with(binding) {
            textOrderTitle.text = getString(R.string.order_detail_number, order.number)
            orderState.text = order.stateName
            orderState.setTextColor(parseStringColor(order.statusTextColor))
            // `current` is the drawable the background is showing at the moment, so only that
            // state's drawable is recoloured.
            orderState.background.current.overrideColor(
                parseStringColor(order.statusBackgroundColor)
            )
        }
    }

    override fun showWithFactOrders(order: Order) {
        initViewPager()
    }

    override fun showWithoutFactOrders(order: Order) {
        binding.container.visibility = VISIBLE
        // `replace` clears whatever is already in the container, and `commitNow` attaches the
        // request screen synchronously instead of on a later frame.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, Screens.RequestDetailScreen(order).fragment)
            .commitNow()
    }
}
