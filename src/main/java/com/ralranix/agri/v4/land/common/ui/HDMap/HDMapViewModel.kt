/*
 * Runs an HD map sync off the main thread and reports it as LoadStatus values through LiveData.
 * Each call builds a new LiveData whose block runs once observed, emitting loading first and then
 * success or error.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel

import f.n.b.c.b.a.landsync.LandSyncManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HDMapViewModel(private val repository: LandSyncManager) : SurveyBaseViewModel() {
    fun loadHDMapList(): LiveData<LoadStatus<Unit>> = liveData {
        emit(LoadStatus.loading())
        try {
            withContext(Dispatchers.IO) {
                repository.syncHDMaps()
            }
            emit(LoadStatus.success())
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }


}
