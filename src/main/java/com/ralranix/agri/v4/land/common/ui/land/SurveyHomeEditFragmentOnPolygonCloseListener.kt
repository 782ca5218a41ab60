/*
 * Requests a throttled map redraw once the polygon closes, without calling updateTab.
 */
package com.ralranix.agri.v4.land.common.ui.land

/**
 * SurveyHomeEditFragment 的回调：多边形闭合后刷新。
 */
class SurveyHomeEditFragmentOnPolygonCloseListener(
    private val fragment: SurveyHomeEditFragment,
) : () -> Unit {
    /**
     * Run the function.
     */
    override fun invoke() {
        fragment.mIMap.invalidateThrottled()
    }
}
