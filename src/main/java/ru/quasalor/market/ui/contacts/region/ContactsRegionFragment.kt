/*
 * Shows a list of contact regions to choose from. The region passed to getInstance travels in the
 * fragment arguments. installModules binds it into the fragment's scope, so anything built from
 * that scope, the presenter included, can receive it. Item clicks, the select button and back
 * presses all forward to the presenter, which sends the regions back through showRegionList.
 * getRegion throws if the arguments lack the region, so the fragment must be created through
 * getInstance.
 */
package ru.quasalor.market.ui.contacts.region

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRegionBinding
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.presentation.contacts.region.ContactsRegionPresenter
import ru.quasalor.market.presentation.contacts.region.ContactsRegionView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ContactRegionAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.showSnackMessage

import toothpick.Scope
import toothpick.config.Module

class ContactsRegionFragment: BaseFragment(R.layout.fragment_region), ContactsRegionView {
    companion object {
        /**
         * Bundle key that getInstance writes and getRegion reads.
         */
        private const val ARG_REGION = "region"
        fun getInstance(region: ContactRegion): ContactsRegionFragment {
            return ContactsRegionFragment().apply {
                // getRegion reads this back with getSerializable, so the region must be stored as
                // a Serializable for the round trip to work.
                arguments = bundleOf(ARG_REGION to region)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: ContactsRegionPresenter

    @ProvidePresenter
    fun providePresenter(): ContactsRegionPresenter {
        return scope.getInstance(ContactsRegionPresenter::class.java)
    }

	private val binding by viewBinding(FragmentRegionBinding::bind)

    /**
     * Each item click hands the clicked region to the presenter; the lazy adapter is only built
     * once the view reads it.
     */
    private val adapter by lazy { ContactRegionAdapter { presenter.onRegionClicked(it) } }

    private fun getRegion(): ContactRegion {
        // The safe cast yields null for missing arguments, a missing key or a value of another
        // type. All three cases end in the exception below.
        return (arguments?.getSerializable(ARG_REGION) as? ContactRegion)
            ?: throw IllegalArgumentException("ContactRegion not found")
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // The base modules are installed first, then this module adds the region binding.
        scope.installModules(object : Module() {
            init {
                // The region is read once, when the module is built, and that same instance is
                // handed out wherever ContactRegion is injected in this scope.
                bind(ContactRegion::class.java).toInstance(getRegion())
            }
        })
    }

    //region ==== Fragment ====

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.collapsingToolbar.title = getString(R.string.contact_region_title)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSelect.setOnClickListener { presenter.onSelectClicked() }

        // Gives the list a linear layout, one region per row.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    //endregion

    //region ==== View ====

    override fun showRegionList(items: List<ContactRegion>) {
        // The presenter supplies the items; the adapter receives the whole list at once.
        adapter.show(items)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back handling is left to the presenter, the same as the back button set up in onViewCreated.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    //endregion
}
