/*
 * Supplies a fragment's view binding as a read-only property delegate, created on demand for each
 * view.
 */
package ru.quasalor.market.ui._global.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and forgets the binding when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            // requireView throws when no view exists, so the property may be read only between
            // onCreateView and the view's destruction.
            val view = thisRef.requireView()
            // One observer is added per new binding, on the current view's lifecycle, so a
            // recreated view gets a fresh binding.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) binding = null
            })
            return factory(view).also { binding = it }
        }
    }
