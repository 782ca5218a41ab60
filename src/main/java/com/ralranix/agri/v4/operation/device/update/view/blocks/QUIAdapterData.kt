/*
 * Holds an ordered list of adapter items and gives bounds-checked lookups. Subclasses receive a
 * change callback after data is replaced, with the affected first and last positions.
 */
package com.ralranix.agri.v4.operation.device.update.view.blocks

abstract class QUIAdapterData {

    val mDatas: MutableList<Any> by lazy {
        ArrayList<Any>(16)
    }

    /**
     * Returns null for any position outside 0 until size, so negative or past-end indexes never
     * throw.
     */
    fun getItem(position: Int): Any? {
        return if (position in 0 until mDatas.size) {
            mDatas[position]
        } else null
    }

    fun count(): Int {
        return mDatas.size
    }

    abstract fun notifyChanged(change: Change, startPosition: Int, endPosition: Int)

    fun setData(datas: List<Any>?) {
        val hadItems = mDatas.isNotEmpty()
        mDatas.clear()
        if (datas != null && datas.isNotEmpty()) {
            mDatas.addAll(datas)
        }
        // Notifies only if the list had items before or has items now, so replacing empty with
        // empty stays silent. Example: three new items give SET 0..2, and clearing three items
        // gives SET 0..0.
        if (hadItems || mDatas.isNotEmpty()) {
            notifyChanged(Change.SET, 0, if (mDatas.isNotEmpty()) mDatas.size - 1 else 0)
        }
    }

    enum class Change {
        SET, ADD
    }

}
