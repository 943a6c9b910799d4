/*
 * Reads string resources through a Context, so callers need no Context themselves.
 */
package ru.quasalor.market.model.system

import android.content.Context
import androidx.annotation.StringRes

class ResourceManager(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}
