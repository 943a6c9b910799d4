/*
 * Shows the contacts of the currently chosen region and lets the user ask for another region.
 * Touching the region field calls the presenter, which answers through showCurrentRegion with the
 * region's title and contacts. An empty contact list swaps the list for an empty-state view.
 */
package ru.quasalor.market.ui.contacts.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentContactsListBinding
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter
import ru.quasalor.market.presentation.contacts.list.ContactsListView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ContactsAdapter
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.setOnTouchAction
import ru.quasalor.market.util.visible

class ContactsListFragment : BaseFragment(R.layout.fragment_contacts_list), ContactsListView {

    @InjectPresenter
    lateinit var presenter: ContactsListPresenter

    private val binding by viewBinding(FragmentContactsListBinding::bind)

    private val adapter by lazy {
        // The click callback is empty, so tapping a contact does nothing here.
        ContactsAdapter {
        }
    }

    companion object {
        fun getInstance() = ContactsListFragment()
    }

    @ProvidePresenter
    fun providePresenter(): ContactsListPresenter {
        return scope.getInstance(ContactsListPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The region field works as a trigger: touches go to the presenter to pick a region.
        binding.editRegion.setOnTouchAction {
            presenter.onRegionSelectClicked()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContactsListFragment.adapter
        }
    }

    override fun showCurrentRegion(contactRegion: ContactRegion) {
        binding.editRegion.setText(contactRegion.title)
        with(contactRegion.contacts) {
            // Visibility is set both ways on each call, so a region with contacts that follows an
            // empty one hides the empty view again. On empty the adapter is not updated, so the
            // hidden list keeps its previous items.
            if (this.isEmpty()) {
                binding.recyclerView.gone()
                binding.viewEmpty.visible()
            } else {
                adapter.show(this)
                binding.viewEmpty.gone()
                binding.recyclerView.visible()
            }
        }
    }
}
