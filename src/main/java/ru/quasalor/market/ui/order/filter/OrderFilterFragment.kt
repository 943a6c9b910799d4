/*
 * Shows an order filter screen run by a Moxy presenter. The presenter drives the screen through
 * OrderFilterView callbacks that show or hide the account section, rebuild one radio button per
 * account and tick status checkboxes, while the fragment turns touches and clicks back into
 * presenter calls. Picking "other requests" in the account popup asks the presenter for accounts,
 * which come back through showOthersAccount. Picking "only my requests" is handled locally. The
 * radio group's visibility records which account mode is active, and the apply click reads it.
 */
package ru.quasalor.market.ui.order.filter

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.RadioButton
import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrderFilterBinding
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter
import ru.quasalor.market.presentation.order.filter.OrderFilterView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.setOnTouchAction
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class OrderFilterFragment : BaseFragment(R.layout.fragment_order_filter), OrderFilterView {

    companion object {
        fun getInstance(): OrderFilterFragment {
            return OrderFilterFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: OrderFilterPresenter

    @ProvidePresenter
    fun providePresenter(): OrderFilterPresenter
            = scope.getInstance(OrderFilterPresenter::class.java)

    private val binding: FragmentOrderFilterBinding by viewBinding(FragmentOrderFilterBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar()
        initClickListeners()
    }

    override fun showProgress(isVisible: Boolean) {
        when (isVisible) {
            true -> binding.viewProgress.visible()
            else -> binding.viewProgress.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * Old buttons are removed first, so repeated calls, such as picking "other requests" twice,
     * don't stack duplicate accounts. Making the group visible is what makes the apply click look
     * for a selected account.
     */
    override fun showOthersAccount(accounts: List<LsrAccountValue>) {
        binding.radioGroupAccounts.removeAllViews()
        binding.radioGroupAccounts.visibility = View.VISIBLE
        binding.editAccountInput.setText(R.string.other_requests)
        addRadioGroupLayout(accounts)
    }

    override fun hideOthersAccount() {
        binding.editAccountInput.setText(getString(R.string.only_my_requests))
        binding.radioGroupAccounts.visibility = View.GONE
    }

    override fun hideAccountLayout() {
        binding.filterAccountLayout.visibility = View.GONE
        hideOthersAccount()
    }

    /**
     * Ends in "only my requests" mode with the radio group gone, so apply sends a null account
     * until showOthersAccount runs again.
     */
    override fun showAccountLayout() {
        binding.filterAccountLayout.visibility = View.VISIBLE
        binding.editAccountInput.setText(getString(R.string.only_my_requests))
        hideOthersAccount()
    }

    /**
     * Matches on the tag that addRadioGroupLayout stores, which is the account id. An unknown id
     * changes nothing. If several buttons share the id, each is checked in turn and the RadioGroup
     * keeps only the last one checked.
     */
    override fun selectAccount(accountId: String) {
        binding.radioGroupAccounts.children.forEach { view ->
            if (view.tag == accountId) {
                (view as RadioButton).isChecked = true
            }
        }
    }

    /**
     * These status setters only ever set a checkbox to true and never clear one.
     */
    override fun selectCancelledStatus() {
        binding.orderCancelledCheckBox.isChecked = true
    }

    override fun selectCompletedStatus() {
        binding.orderCompletedCheckBox.isChecked = true
    }

    override fun selectCreatedStatus() {
        binding.orderCreatedCheckBox.isChecked = true
    }

    override fun selectProcessingStatus() {
        binding.orderProcessingCheckBox.isChecked = true
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initAppBar() {
        // Gives the app bar an elevation of 8 once the content can scroll back up, so it casts a
        // shadow only when content has moved under it. At the top the elevation is 0.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.canScrollVertically(-1)) {
                binding.appbar.elevation = 8F
            } else {
                binding.appbar.elevation = 0F
            }
        })
    }

    private fun showAccountSelectPopup() {
        PopupMenu(context, binding.editAccountInput).apply {
            // Returning false leaves the click unconsumed. Only "other requests" goes to the
            // presenter, and its result arrives later through showOthersAccount.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.only_my_requests -> {
                        hideOthersAccount()
                    }
                    R.id.other_requests -> {
                        presenter.onOthersAccountSelected()
                    }
                }
                false
            }
            inflate(R.menu.popup_filter_order_menu)
            show()
        }
    }

    /**
     * Buttons are added in list order. An empty list leaves the group visible but empty, so apply
     * then sends a null account.
     */
    private fun addRadioGroupLayout(accounts: List<LsrAccountValue>) {
        val radioGroup = binding.radioGroupAccounts
        accounts.forEach { item ->
            val radioButton = MaterialRadioButton(radioGroup.context)
            radioButton.text = item.title
            radioButton.tag = item.id
            radioGroup.addView(radioButton)
        }

    }

    private fun initClickListeners() {
        binding.editAccountFilter.setOnTouchAction {
            showAccountSelectPopup()
        }

        binding.buttonBack.setOnClickListener {
            // Uses the same presenter path as the system back action.
            onBackPressed()
        }

        binding.buttonClearFilter.setOnClickListener {
            presenter.onClearFilterClicked()
        }

        binding.buttonApplyFilter.setOnClickListener {
            // The account is null whenever the radio group is hidden, whatever was checked before.
            val accountId = if (binding.radioGroupAccounts.visibility == View.VISIBLE) {
                // With nothing checked (checkedRadioButtonId is -1) no child matches, which means
                // the user's own requests. RadioGroup gives each added child a generated id, so
                // the buttons built below can match.
                binding.radioGroupAccounts.children.firstOrNull { view ->
                    view.id == binding.radioGroupAccounts.checkedRadioButtonId
                }?.tag as String?
            } else { null }

            val statusCanceled = binding.orderCancelledCheckBox.isChecked
            val statusDone = binding.orderCompletedCheckBox.isChecked
            val statusOpen = binding.orderCreatedCheckBox.isChecked
            val statusProcessing = binding.orderProcessingCheckBox.isChecked

            // Arguments are positional: account, cancelled, completed, created, processing.
            // Reordering them would silently swap statuses in the presenter.
            presenter.onApplyFilterClicked(accountId, statusCanceled, statusDone, statusOpen, statusProcessing)
        }
    }
}
