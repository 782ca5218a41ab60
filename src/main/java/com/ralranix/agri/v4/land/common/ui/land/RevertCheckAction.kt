/*
 * Dismisses a yes/no dialog and reselects the obstacle radio button, keeping the group's listener
 * quiet during the change.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.widget.RadioGroup
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.ui.dialog.YesNoDialog

internal class RevertCheckAction(
    private val group: RadioGroup,
    private val listener: RadioGroup.OnCheckedChangeListener,
) : Function1<YesNoDialog, Unit> {
    override fun invoke(dialog: YesNoDialog) {
            dialog.dismiss()
            // Detaching the listener first keeps check() from firing it.
            group.setOnCheckedChangeListener(null)
            group.check(R.id.rb_obstacle)
            group.setOnCheckedChangeListener(listener)
    }
}
