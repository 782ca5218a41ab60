/*
 * Value formatter that returns an empty string for any value it is given.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.agri.v4.operation.view.ValuePickerFragment

class EmptyValueFormatter : ValuePickerFragment.ValueFormatter {

    override fun format(value: Double): String {
        return ""
    }
}
