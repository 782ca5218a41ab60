/*
 * Backs a land detail screen with three LiveData streams, each built with the liveData builder, so
 * its work starts when the stream is first observed. Blocking network calls through Cloud.cloud
 * and local LandManager calls run on Dispatchers.IO. delete and loadLand wrap their result in
 * LoadStatus, emitting loading first and then success or error. loadRecord emits a plain list.
 */
package com.ralranix.agri.v4.land.personal.ui.home.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.agri.v4.land.personal.net.model.LandRecord
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandDetailViewModel : SurveyBaseViewModel() {

    fun delete(guid: String): LiveData<LoadStatus<Unit>> = liveData {
        emit(LoadStatus.loading())
        try {
            // The cloud delete runs before the local delete, so if execute() throws or the server
            // answers with an error status, the local copy is kept and an error is emitted.
            withContext(Dispatchers.IO) {
                val response = Cloud.cloud.deleteLand(guid).execute()
                if (!response.isSuccessful) {
                    throw IllegalStateException("Delete land failed with status ${response.code()}")
                }
                LandManager.deleteLands(guid)
            }
            emit(LoadStatus.success())
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }

    fun loadLand(guid: String): LiveData<LoadStatus<Land>>  = liveData {
        emit(LoadStatus.loading())
        try {
            withContext(Dispatchers.IO) {
                var land = LandManager.query(guid)
                if (null == land) {
                    // Not cached locally: fetch it, then query again
                    LandManager.fetchLandDetail(guid, 1)
                    land = LandManager.query(guid)
                }
                // If the fetch does not store the land, the second query can still return null, so
                // success may carry null.
                emit(LoadStatus.success(land))
            }

        } catch (e : Exception) {
            emit(LoadStatus.error(e))
        }
    }

    fun loadRecord(guid: String): LiveData<List<LandRecord>> = liveData {
       try {
           val recordResult = withContext(Dispatchers.IO){
               val result =    Cloud.cloud.getMyLandWorkLogs(guid, null).execute().body()
               result?.data
           }
           // A null body, null data, or a null or empty works list all emit an empty list.
           if (recordResult?.works.isNullOrEmpty()){
               emit(emptyList())
           }else{
              emit(recordResult?.works!!)
           }
       } catch (e: Exception){
           e.printStackTrace()
       }
    }
}
