/*
 * Takes the point returned by the add-point task, closes the loading dialog, adds the point to the
 * edit overlay tagged with its source, and requests a redraw.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.geo.LatLng
import kotlin.jvm.internal.Ref

/**
 * SurveyHomeEditFragment 的回调：把取得的点加入编辑图层。
 */
class SurveyHomeEditFragmentAddPointByBtn2(
    private val load: LoadingDialog,
    private val isRtk: Ref.BooleanRef,
    private val fragment: SurveyHomeEditFragment,
) : (LatLng) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: LatLng) {
        load.dismiss()
        // 1：RTK 取点，2：地图中心取点
        val pointType = if (isRtk.element) 1 else 2
        // The tag comes from the flag the task wrote, so both callbacks must be given the same
        // reference.
        fragment.mNewEditOverlay.addPosition(it, pointType)
        fragment.mIMap.invalidateThrottled()
    }
}
