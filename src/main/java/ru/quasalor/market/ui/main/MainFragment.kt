/*
 * Hosts the five tab flows and the side drawer, and routes back presses and presenter updates to
 * them. selectTab keeps one child per tab, tagged with the tab view's id as a string; it adds a
 * child on first use and hides the rest. The selected id survives recreation through the saved
 * state. Back closes the drawer first, then goes to the shown tab, and otherwise to MainPresenter.
 * Nested fragments reach this one through withMainFragment.
 */
package ru.quasalor.market.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentMainBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.presentation.main.MainPresenter
import ru.quasalor.market.presentation.main.MainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.cart.CartTabFragment
import ru.quasalor.market.ui.catalog.CatalogTabFragment
import ru.quasalor.market.ui.favorite.FavoriteTabFragment
import ru.quasalor.market.ui.order.OrderTabFragment
import ru.quasalor.market.ui.profile.ProfileTabFragment
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

/**
 * The bottom tabs, each a flow kept in the child fragment manager and switched by show and hide,
 * and the drawer.
 */
class MainFragment : BaseFragment(R.layout.fragment_main), MainView {

    companion object {
        fun getInstance(): MainFragment {
            return MainFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: MainPresenter

    private val binding by viewBinding(FragmentMainBinding::bind)

    /**
     * Starts on the catalog; onCreate restores a saved choice.
     */
    private var selectedTabId = R.id.tabCatalog

    /**
     * Read from the binding on each use, so it is valid only while the view exists. Each tab
     * view's id doubles as the tab key.
     */
    private val tabs
        get() = listOf(binding.tabCatalog, binding.tabCart, binding.tabFavorite, binding.tabOrder, binding.tabProfile)

    @ProvidePresenter
    fun providePresenter(): MainPresenter {
        return scope.getInstance(MainPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the view is built, so onViewCreated reselects the same tab.
        savedInstanceState?.let { selectedTabId = it.getInt(STATE_SELECTED_TAB, selectedTabId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_TAB, selectedTabId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs.forEach { tab -> tab.setOnClickListener { selectTab(tab.id) } }
        // Reselecting on each new view shows the saved tab again. Children restored by the
        // fragment manager are found by tag rather than added twice.
        selectTab(selectedTabId)
        binding.buttonLoadCartRefresh.setOnClickListener { presenter.onLoadCartRefreshClicked() }
        binding.buttonCloseDrawer.setOnClickListener { binding.drawerLayout.closeDrawer(GravityCompat.START) }
        binding.buttonContacts.setOnClickListener { presenter.onContactsClicked() }
        binding.buttonContract.setOnClickListener { presenter.onContractClicked() }
        binding.buttonPrivacyPolicy.setOnClickListener { presenter.onPrivacyPolicyClicked() }
        binding.buttonServiceRules.setOnClickListener { presenter.onServiceRulesClicked() }
        binding.buttonFeedback.setOnClickListener {
            // SENDTO with a bare mailto: address limits the choice to mail apps, and the chooser
            // lets the user pick one.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.main_feedback))
            startActivity(Intent.createChooser(intent, getString(R.string.main_feedback)))
        }
    }

    fun openMainMenu() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun openCatalog() {
        selectTab(R.id.tabCatalog)
    }

    override fun selectTab(tabId: Int) {
        // Stored first, so onSaveInstanceState and invalidateCatalog see the new tab.
        selectedTabId = tabId
        tabs.forEach { it.isSelected = it.id == tabId }
        val tag = tabId.toString()
        val transaction = childFragmentManager.beginTransaction()
        // Every other child is hidden, leaving at most the chosen one visible for currentTab.
        childFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val tabFragment = childFragmentManager.findFragmentByTag(tag)
        if (tabFragment != null) transaction.show(tabFragment)
        else createTab(tabId)?.let { transaction.add(R.id.container, it, tag) }
        // commitNow applies the change at once, so a following findFragmentByTag or currentTab
        // sees it.
        transaction.commitNow()
    }

    private fun createTab(tabId: Int): Fragment? = when (tabId) {
        R.id.tabCatalog -> CatalogTabFragment()
        R.id.tabCart -> CartTabFragment()
        R.id.tabOrder -> OrderTabFragment()
        R.id.tabFavorite -> FavoriteTabFragment()
        R.id.tabProfile -> ProfileTabFragment()
        else -> null
    }

    /**
     * Returns the first child that is not hidden, which selectTab limits to the chosen tab.
     */
    private fun currentTab(): BaseFragment? =
        childFragmentManager.fragments.firstOrNull { !it.isHidden } as? BaseFragment

    override fun onBackPressed() {
        // When the drawer is open, back only closes it.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // When no shown child is a BaseFragment, the presenter takes the back press.
            currentTab()?.onBackPressed() ?: presenter.onBackPressed()
        }
    }

    override fun showContent() {
        binding.drawerLayout.visible()
    }

    override fun showCartCount(count: Int) = showCount(binding.textCartCount, count)

    override fun showFavoritesCount(count: Int) = showCount(binding.textFavoriteCount, count)

    private fun showCount(view: TextView, count: Int) {
        // A count of 0 hides the badge; a count of 3 shows it with "3".
        view.text = count.toString()
        if (count > 0) view.visible() else view.gone()
    }

    override fun showLoadCartProgress(isVisible: Boolean) =
        if (isVisible) binding.viewLoadCartProgress.visible() else binding.viewLoadCartProgress.gone()

    override fun showLoadCartError(isVisible: Boolean) =
        if (isVisible) binding.viewLoadCartError.visible() else binding.viewLoadCartError.gone()

    override fun showContacts(isVisible: Boolean) =
        if (isVisible) binding.buttonContacts.visible() else binding.buttonContacts.gone()

    override fun showContract(contract: Contract) {
        // A stub contract shows a fixed text and hides the organization line.
        if (!contract.isStub) {
            binding.textContractNumber.text = "№" + contract.number
            binding.textContractOrganization.text = contract.title
            binding.textContractOrganization.visible()
        } else {
            binding.textContractNumber.text = getString(R.string.contract_without_contract)
            binding.textContractOrganization.gone()
        }
    }

    override fun invalidateCatalog() {
        // Removing the catalog flow makes the next selection build it again from scratch.
        childFragmentManager.findFragmentByTag(R.id.tabCatalog.toString())?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // If the catalog is on screen, it is rebuilt at once; otherwise it is rebuilt when next
        // selected.
        if (selectedTabId == R.id.tabCatalog) selectTab(R.id.tabCatalog)
    }

    override fun showMessage(message: String) = showSnackMessage(message)
}

private const val STATE_SELECTED_TAB = "state_selected_tab"

/**
 * Runs the action on the MainFragment that holds this fragment, if any.
 */
fun Fragment.withMainFragment(action: MainFragment.(MainFragment) -> Unit) {
    // Starts at this fragment itself and climbs the parent fragments. If no MainFragment is found,
    // the action is not run; otherwise it gets the MainFragment both as receiver and as argument.
    var fragment: Fragment? = this
    while (fragment != null && fragment !is MainFragment) fragment = fragment.parentFragment
    (fragment as? MainFragment)?.let { it.action(it) }
}
