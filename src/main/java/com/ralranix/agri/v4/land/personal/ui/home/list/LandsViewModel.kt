/*
 * Wraps the land and route sync in a LiveData that emits loading, then success or error. The work
 * starts when the LiveData is observed.
 */
package com.ralranix.agri.v4.land.personal.ui.home.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandsViewModel : SurveyBaseViewModel() {

    fun loadLands(context: Context): LiveData<LoadStatus<Unit>> {
        return liveData {
            emit(LoadStatus.loading())
            try {
                // syncRoutes runs only after syncLands returns; an exception from either skips the
                // rest and is emitted as an error status.
                withContext(Dispatchers.IO) {
                    LandManager.syncLands(context)
                    LandManager.syncRoutes(context)
                }
                emit(LoadStatus.success())
            } catch (err: Exception) {
                emit(LoadStatus.error(err))
            }
        }
    }
}
