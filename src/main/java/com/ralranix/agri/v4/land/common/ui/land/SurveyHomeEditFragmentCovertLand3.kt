/*
 * After a failed land conversion, closes the loading dialog and passes the error, with the
 * fragment's context, to the shared error helper.
 */
package com.ralranix.agri.v4.land.common.ui.land

import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading

/**
 * SurveyHomeEditFragment 的回调：地块转换失败。
 */
class SurveyHomeEditFragmentCovertLand3(
    private val loading: DialogLoading,
    private val fragment: SurveyHomeEditFragment,
) : (Throwable) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: Throwable) {
        loading.dismiss()
        // requireContext() throws if the fragment is not attached.
        ErrorMessageHelper.handleError(fragment.requireContext(), it)
    }
}
