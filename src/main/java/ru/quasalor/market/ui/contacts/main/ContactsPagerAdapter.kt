/*
 * Supplies the two pages of the contacts screen, a list and a map, built fresh whenever the pager
 * asks for one.
 */
package ru.quasalor.market.ui.contacts.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.quasalor.market.ui.contacts.list.ContactsListFragment
import ru.quasalor.market.ui.contacts.map.ContactsMapFragment

class ContactsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    /**
     * With getCount at 2, position 0 is the list and position 1 is the map.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ContactsListFragment.getInstance()
        else -> ContactsMapFragment.getInstance()
    }
}
