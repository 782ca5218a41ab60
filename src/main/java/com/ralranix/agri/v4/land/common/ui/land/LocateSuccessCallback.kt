/*
 * On a located coordinate, it dismisses the loading dialog, sets the overlay's start point and
 * requests a throttled map redraw.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.geo.LatLng

internal class LocateSuccessCallback(
    private val load: LoadingDialog,
    private val fragment: SurveyHomeEditFragment
) : (LatLng) -> Unit {
    override fun invoke(ll: LatLng) {
        load.dismiss()
        fragment.mNewEditOverlay.setStartPoint(ll)
        fragment.mIMap.invalidateThrottled()
    }
}
