/*
 * After a successful land conversion, closes the loading dialog, selects the boundary option in
 * the work-type group, disables temporary saving and passes the land and current route to the
 * callback.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.widget.RadioGroup
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.operation.land.model.Land

/**
 * SurveyHomeEditFragment 的回调：地块转换成功。
 */
class SurveyHomeEditFragmentCovertLand2(
    private val loading: DialogLoading,
    private val fragment: SurveyHomeEditFragment,
) : (Land) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: Land) {
        loading.dismiss()
        // The view is null once the fragment has no view, and in that case the selection is
        // skipped.
        fragment.view?.findViewById<RadioGroup>(ViewResourceIds.rg_work_type)?.check(
            ViewResourceIds.rb_work_bound
        )
        fragment.setTempSaveEnabled(false)
        // Nothing is passed on if no callback is registered.
        fragment.covertCallback?.invoke(it, fragment.currentRoute)
    }
}
