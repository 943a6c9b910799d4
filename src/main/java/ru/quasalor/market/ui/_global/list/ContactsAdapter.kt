/*
 * Shows contact cards with title, address, phones one per line, and optional email and working
 * hours; tapping a card passes its contact to the listener. show copies the list and redraws all
 * rows.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.visible

class ContactsAdapter(
    private val clickListener: (Contact) -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

    private val items = mutableListOf<Contact>()

    fun show(contacts: List<Contact>) {
        items.clear()
        items.addAll(contacts)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.item_contact))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Views are looked up once per holder, and the !! fails at creation if item_contact lacks
        // any of these ids.
        private val textTitle = view.findViewById<TextView>(R.id.textTitle)!!
        private val textAddress = view.findViewById<TextView>(R.id.textAddress)!!
        private val textPhones = view.findViewById<TextView>(R.id.textPhones)!!
        private val textEmail = view.findViewById<TextView>(R.id.textEmail)!!
        private val textWorkingHours = view.findViewById<TextView>(R.id.textWorkingHours)!!

        fun bind(contact: Contact) {
            itemView.setOnClickListener { clickListener(contact) }
            textTitle.text = contact.title
            textAddress.text = contact.address
            // Phones are joined with line breaks, so two numbers take two lines and an empty list
            // leaves the view blank.
            textPhones.text = contact.phones.joinToString("\n")
            showOptional(textEmail, contact.email)
            showOptional(textWorkingHours, contact.workingHours)
        }

        // The text is set even when blank, then the view is hidden for null, empty or
        // whitespace-only text, so a recycled row never shows the previous contact's value.
        private fun showOptional(view: TextView, text: String?) {
            view.text = text
            if (text.isNullOrBlank()) view.gone() else view.visible()
        }
    }
}
