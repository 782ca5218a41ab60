/*
 * After a point is added, calls updateTab and requests a throttled map redraw.
 */
package com.ralranix.agri.v4.land.common.ui.land

/**
 * SurveyHomeEditFragment 的回调：加点后刷新。
 */
class SurveyHomeEditFragmentOnAddPointListener(
    private val fragment: SurveyHomeEditFragment,
) : () -> Unit {
    /**
     * Run the function.
     */
    override fun invoke() {
        fragment.updateTab()
        fragment.mIMap.invalidateThrottled()
    }
}
