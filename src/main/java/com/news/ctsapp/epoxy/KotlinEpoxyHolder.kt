/*
 * Base holder that lets subclasses declare child views as delegated properties. Epoxy's bindView
 * stores the root view. Each bind(id) delegate finds its view by ID on first read and keeps it. A
 * missing ID fails with an error that names the property.
 */
package com.news.ctsapp.epoxy

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View
    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * Read these properties only after bindView has run, because view is lateinit and reading it
     * earlier throws.
     */
    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> = Lazy { holder, prop ->
        holder.view.findViewById<V>(id)
                ?: error("View ID $id for '${prop.name}' not found.")
    }

    private class Lazy<out V : Any>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V?) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // Sentinel marking a value that has not been resolved yet
        private object EMPTY
        /**
         * Holds the first lookup result, so later reads skip findViewById.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
