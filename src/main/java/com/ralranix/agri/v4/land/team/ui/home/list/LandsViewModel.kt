/*
 * loadLands gives back LiveData that, when observed, first emits loading, then runs three
 * LandManager syncs one after another on the IO dispatcher, and ends with success or error.
 */
package com.ralranix.agri.v4.land.team.ui.home.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandsViewModel: SurveyBaseViewModel() {

    /**
     * The first sync that throws skips the rest and emits error carrying that exception.
     */
    fun loadLands(context: Context): LiveData<LoadStatus<Unit>> = liveData {
        emit(LoadStatus.loading())
        try {
            withContext(Dispatchers.IO){
                LandManager.syncLandGroupList()
                LandManager.syncLands(context)
                LandManager.syncRoutes(context)
            }

            emit(LoadStatus.success())
        }catch (e: Exception){
            e.printStackTrace()
            emit(LoadStatus.error(e))
        }
    }
}
