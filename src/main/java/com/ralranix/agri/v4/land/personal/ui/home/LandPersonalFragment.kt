package com.ralranix.agri.v4.land.personal.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import app.cache.model.HdMapEntity
import app.land.convert.HDMapRepository
import app.navigation.ActivityRouter
import app.resource.ids.ViewResourceIds
import app.survey.device.Uav
import com.ralranix.account.network.exception.AuthApiException
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LandPersonalFragment : Fragment() {

    private class SelectItemTask constructor(private val item: Land) :
        Function1<SingleTask<HdMapEntity?>, HdMapEntity?> {
        override fun invoke(task: SingleTask<HdMapEntity?>): HdMapEntity? =
            HDMapRepository.findByUuid(item.guid)
    }

    private class SecondaryPaneShown constructor(
        private val fragment: LandPersonalFragment,
        private val callback: (() -> Unit)?,
        private val secondary: BehaviorBaseFragment
    ) :
        Function0<Unit> {
        override fun invoke() {
            fragment.mMapView.isEnabled = true
            fragment.mapFull = false
            callback?.invoke()
            // Set after the callback runs, so the callback still sees the previous pane.
            fragment.secondary = secondary
        }
    }

    // Reloads the lands and HD maps inside the current map bounds; on an auth failure
    // the user is sent to log in again.
    private class MapScrollFinishCallback constructor(private val fragment: LandPersonalFragment) {
        suspend operator fun invoke() {
            try {
                // Missing bounds ends this reload quietly, since only auth errors are acted on
                // below.
                val bounds = fragment.mapBoundsOf() ?: throw XAException(0, "no bounds")
                // Both loads run in parallel on the IO dispatcher; if either fails, coroutineScope
                // cancels the other and the error reaches the catch below.
                coroutineScope {
                    val defLand = async(Dispatchers.IO) {
                        landsInBounds(mutableListOf(), bounds)
                    }
                    val defHDMap =
                        async(Dispatchers.IO) { hdMapsInBounds(bounds) }
                    val lands = defLand.await()
                    val hdMap = defHDMap.await()
                    // The list is cleared only after both loads succeed, so a failed reload keeps
                    // the previous contents.
                    fragment.landListOf().clear()
                    fragment.landListOf().addAll(lands)
                    fragment.landListOf().addAll(hdMap)
                    fragment.mMapView.invalidate()
                }
            } catch (e: Exception) {
                // The re-login screen opens only while the fragment is resumed; other failures are
                // dropped.
                if (e is AuthApiException && fragment.isResumed) {
                    ActivityRouter.createIntentForPath(
                        fragment.requireContext(),
                        ActivityRouter.RE_LOGIN_PATH
                    )?.also {
                        fragment.startActivity(it)
                    }
                }
            }
        }
    }

    private class CancelDevicesPanel constructor(private val fragment: LandPersonalFragment) :
        Function0<Unit> {
        override fun invoke() {
            fragment.mapFull = false
            // Must run while the fragment's view exists; the !! throws otherwise.
            fragment.view?.findViewById<View>(ViewResourceIds.fl_content_second)!!.visibility =
                View.VISIBLE
        }
    }

    private class OkDevicesPanel constructor(
        private val callback: (Uav) -> Unit,
        private val uav: Uav,
        private val fragment: LandPersonalFragment
    ) :
        Function0<Unit> {
        override fun invoke() {
            callback.invoke(uav)
            // The pane is reset only after the callback has received the chosen Uav.
            fragment.resetOf()
        }
    }

    private class LoadLand constructor(private val item: Land) :
        Function1<SingleTask<Land?>, Land?> {
        override fun invoke(task: SingleTask<Land?>): Land? = LandManager.query(item.guid)
    }
}
