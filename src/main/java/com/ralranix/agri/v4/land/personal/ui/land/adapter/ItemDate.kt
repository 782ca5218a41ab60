/*
 * Selectable list item carrying a time and a count, with a fixed item type.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter

import androidx.annotation.Keep

@Keep
data class ItemDate(val time: Long, val count: Int) : ILandSelectItem {
    override fun getType() = 2561

}
