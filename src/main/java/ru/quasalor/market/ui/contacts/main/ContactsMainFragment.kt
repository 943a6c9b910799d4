/*
 * Shows a contacts screen as a tab layout linked to a view pager whose pages come from
 * ContactsPagerAdapter. The presenter is resolved from the fragment's scope, and the back button
 * and onBackPressed both forward to it. The presenter drives the screen through the
 * ContactsMainView methods: progress visibility, snack messages and revealing the pager.
 */
package ru.quasalor.market.ui.contacts.main

import android.os.Bundle
import android.view.View

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentContactsMainBinding
import ru.quasalor.market.presentation.contacts.main.ContactsMainPresenter
import ru.quasalor.market.presentation.contacts.main.ContactsMainView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class ContactsMainFragment: BaseFragment(R.layout.fragment_contacts_main), ContactsMainView {

    companion object {
        fun getInstance(): ContactsMainFragment {
            return ContactsMainFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: ContactsMainPresenter

    @ProvidePresenter
    fun providePresenter(): ContactsMainPresenter {
        // Moxy calls this to create the presenter, so its dependencies come from the fragment's
        // scope.
        return scope.getInstance(ContactsMainPresenter::class.java)
    }

    private val binding by viewBinding(FragmentContactsMainBinding::bind)

    /**
     * Lazy, so the adapter is created on its first read in initViewPager and bound to this
     * fragment's child fragment manager.
     */
    private val adapter by lazy { ContactsPagerAdapter(childFragmentManager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The on-screen button goes through onBackPressed, so both routes reach the presenter the
        // same way.
        binding.buttonBack.setOnClickListener { onBackPressed() }

        initViewPager()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    //region ==== View ====

    override fun showProgress(isVisible: Boolean) {
        // True shows the progress view and false removes it; repeated calls with the same value
        // leave it as it was.
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Only this method makes the pager visible, and nothing in this fragment hides it again.
     */
    override fun showContactList() {
        binding.viewPager.visible()
    }

    //endregion

    //region ==== Tabs ====

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        // The adapter is set on the line above first, so the tab layout has pages to link to.
        binding.tabLayout.tabLayout.setupWithViewPager(binding.viewPager)

        // Labels are applied after linking; their order must match the pager's pages: first the
        // list, then the map.
        binding.tabLayout.setVariants(
            listOf(
                "Список",
                "Карта"
            )
        )
    }

    //endregion
}
