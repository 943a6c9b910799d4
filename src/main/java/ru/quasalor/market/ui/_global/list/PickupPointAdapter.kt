/*
 * Shows pickup points with title, address and working hours through view binding. show copies the
 * list and redraws all rows, and a tap on a card passes its point to the listener.
 */
package ru.quasalor.market.ui._global.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ViewPickupPointBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.util.inflate

class PickupPointAdapter(
    private val clickListener: (PickupPoint) -> Unit
) : RecyclerView.Adapter<PickupPointAdapter.ViewHolder>() {

    /**
     * A private copy, so later changes to the caller's list don't show until show is called again.
     */
    private val items = mutableListOf<PickupPoint>()

    fun show(points: List<PickupPoint>) {
        items.clear()
        items.addAll(points)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewPickupPointBinding.bind(parent.inflate(R.layout.view_pickup_point)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(private val binding: ViewPickupPointBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(point: PickupPoint) {
            // The listener is set on viewPickupPoint and replaced on every bind, so a recycled
            // card reports the point it now shows.
            binding.viewPickupPoint.setOnClickListener { clickListener(point) }
            binding.textPickupPointTitle.text = point.title
            binding.textPickupPointAddress.text = point.address
            binding.textPickupPointWorkingHours.text = point.workingHours
        }
    }
}
