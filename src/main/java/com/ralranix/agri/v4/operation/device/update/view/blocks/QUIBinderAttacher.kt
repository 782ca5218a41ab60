/*
 * Keeps an ordered registry of item delegates. A delegate is picked by asking each one in turn
 * whether it matches a position's data, and that index is then resolved back to a delegate.
 */
package com.ralranix.agri.v4.operation.device.update.view.blocks

import app.ui.delegate.FallbackItemDelegate
import app.ui.delegate.ItemDelegate

class QUIBinderAttacher {

    val mBinderCache: MutableList<ItemDelegate> by lazy {
        ArrayList<ItemDelegate>(8)
    }

    fun add(binder: ItemDelegate): QUIBinderAttacher {
        mBinderCache.add(binder)
        return this
    }

    fun getDelegate(index: Int): ItemDelegate {
        return try {
            mBinderCache[index]
        } catch (e: Exception) {
            FallbackItemDelegate.Companion.getInstance()
        }
    }

    /**
     * Gives the index of the first delegate whose matches accepts the data, so registration order
     * decides ties; null data or no match gives -1.
     */
    fun indexOf(cursor: Int, data: Any?): Int {
        if (data != null) {
            mBinderCache.forEachIndexed { i, b ->
                if (b.matches(cursor, data)) {
                    return i
                }
            }
        }
        return -1
    }
}
