/*
 * Exposes land detail operations to the UI as LiveData streams, and each stream's work starts only
 * when it is observed. delete and loadLand wrap their results in LoadStatus: they emit loading
 * first, then success or error. loadRecord emits only the record map. Stored land data comes from
 * LandManager, and remote calls go through Cloud.TEAM. delete removes the land locally only after
 * the server accepts the request, so the local store stays in step with the server.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.agri.v4.land.team.net.model.LandIdListBean
import com.ralranix.agri.v4.land.team.net.model.LandWorkRecord
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.TreeMap

class LandDetailViewModel : SurveyBaseViewModel() {

    /**
     * If no land is stored locally for guid, no request is sent and success is still emitted. The
     * server request carries the land's numeric id as a string, while the local delete uses guid.
     */
    fun delete(guid: String): LiveData<LoadStatus<Unit>> {
        return liveData {
            emit(LoadStatus.loading())
            try {
                withContext(Dispatchers.IO) {
                    LandManager.query(guid)?.let { land->
                        val teamApi = Cloud.TEAM
                        val response = teamApi.deleteLands(LandIdListBean().apply {
                            idList.add(land.id.toString())
                        }).execute()
                        // A successful HTTP status is not enough: the body must also report
                        // success == true, and a missing body counts as failure.
                        if (!response.isSuccessful || response.body()?.success != true) {
                            throw IllegalStateException("Delete request failed with HTTP ${response.code()}")
                        }

                        // Runs only if the request succeeded, so a failed request
                        // skips the local delete and emits an error instead.
                        LandManager.deleteLands(guid)

                        // Lands with no projectId skip the group refresh.
                        land.projectId?.let { projectId ->
                            LandManager.fetchLandGroupDetail(projectId,1)
                        }
                    }
                }
                emit(LoadStatus.success())
            }catch (e: Exception) {
                emit(LoadStatus.error(e))
            }
        }
    }


    /**
     * Emits success(null) when the land is neither stored locally nor found after the detail
     * fetch.
     */
    fun loadLand(guid: String): LiveData<LoadStatus<Land?>> {
        return liveData {
            emit(LoadStatus.loading())
            try {
                withContext(Dispatchers.IO) {
                    var land: Land? = null
                    try {
                        land = LandManager.query(guid)
                        // Not stored locally yet: fetch the detail, then query again
                        if (land == null) {
                            LandManager.fetchLandDetail(guid,1)
                            land = LandManager.query(guid)
                        }
                        emit(LoadStatus.success(land))
                    }catch (e: Exception) {
                        emit(LoadStatus.error(e))
                    }
                }
            }catch (e: Exception) {
                emit(LoadStatus.error(e))
            }

        }
    }

    /**
     * Never emits an error. A thrown exception, a false success flag, or a null or empty map all
     * yield an empty TreeMap, so observers cannot tell a failure from having no records.
     */
    fun loadRecord(guid: String): LiveData<TreeMap<String, List<LandWorkRecord>>> {
        return liveData {
            try {
                val teamApi = Cloud.TEAM
                val current = System.currentTimeMillis()
                val data = teamApi.queryGeoObjectDailyWorks(guid,"0",current.toString())
                if (data.success && !data.data.isNullOrEmpty()) {
                    emit(data.data!!)
                } else {
                    emit(TreeMap<String,List<LandWorkRecord>>())
                }
            }catch (e: Exception) {
                e.printStackTrace()
                emit(TreeMap<String,List<LandWorkRecord>>())
            }
        }
    }
}
