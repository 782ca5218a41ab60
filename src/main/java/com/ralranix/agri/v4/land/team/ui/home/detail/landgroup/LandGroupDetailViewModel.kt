/*
 * Loads daily work records for a guid from the team cloud service as LiveData, emitting an empty
 * TreeMap on failure, empty data or errors.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail.landgroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.agri.v4.land.team.net.model.LandWorkRecord

import java.util.TreeMap

class LandGroupDetailViewModel : SurveyBaseViewModel() {

  fun loadRecord(guid: String): LiveData<TreeMap<String, List<LandWorkRecord>>> {
    return liveData<TreeMap<String, List<LandWorkRecord>>> {
      try {
        val netResult = Cloud.TEAM.queryProjectDailyWorks(guid, "0", System.currentTimeMillis().toString())
        if (netResult.success) {
          // A null map counts as empty here, while data that is not a map throws and is handled by
          // the catch.
          if (!(netResult.data as MutableMap<*, *>?).isNullOrEmpty()) {
            emit(netResult.data as TreeMap<String, List<LandWorkRecord>>)
            return@liveData
          } else {
            emit(TreeMap())
          }
        } else {
          emit(TreeMap())
        }
      } catch (e: Exception) {
        e.printStackTrace()
        emit(TreeMap())
      }
    }

  }
}
