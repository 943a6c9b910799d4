package ru.quasalor.market.ui.contacts.map

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import ru.quasalor.market.R
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.list.ContactsAdapter

/**
 * Stand-in for a map page, as no map library is to be had: the current region's offices, as
 * points listed by address; tapping one does what tapping it in the list does.
 */
class ContactsMapFragment : BaseFragment(R.layout.fragment_map_stub) {

    companion object {
        fun getInstance() = ContactsMapFragment()
    }

    private val adapter by lazy { ContactsAdapter {} }
    private var disposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContactsMapFragment.adapter
        }
        disposable = scope.getInstance(ContactsInteractor::class.java).observeCurrentRegion()
            .subscribe { adapter.show(it.contacts) }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}
