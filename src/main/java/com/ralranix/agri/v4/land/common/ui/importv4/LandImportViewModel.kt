/*
 * Loads land data for the import screen as LiveData streams of LoadStatus, with network calls made
 * on the IO dispatcher. loadData emits loading first, then fetches summary pages of 50 and emits
 * each page's year list as its own success. loadLandDetail fetches one land's GIS data by guid and
 * emits one success. A thrown failure ends either stream with an error status. Each call builds a
 * new LiveData, which runs its block once it gets an active observer.
 */
package com.ralranix.agri.v4.land.common.ui.importv4

import androidx.lifecycle.liveData
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseViewModel
import com.ralranix.agri.v4.land.personal.net.model.LandV4Bean
import com.ralranix.agri.v4.land.personal.net.model.LandV4SummaryBean
import app.land.api.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LandImportViewModel : SurveyBaseViewModel() {

    /**
     * 加载地块列表年份列表
     */
    fun loadData() = liveData<LoadStatus<List<LandV4SummaryBean.Year>>> {
        emit(LoadStatus.loading())
        try {
            withContext(Dispatchers.IO) {
                // loadPage is incremented before each request, so the first request asks for page
                // 1.
                var loadPage = 0
                while (true) {
                    val service = Cloud.cloud
                    loadPage++
                    val response = service.getLandsSummaryV4(loadPage, 50).execute()
                    val body = ResponseUnwrapper.unwrap(response).notNullBody
                    // The page count comes from the total: 120 records gives 120 / 50 + 1 = 3, so
                    // the loop stops after page 3.
                    val count = body.count / 50 + 1
                    // Each page is emitted on its own rather than merged, so an observer has to
                    // gather the lists itself.
                    emit(LoadStatus.success(body.lists))
                    if (loadPage >= count) {
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure on any page stops the loop, and the error follows any pages already
            // emitted.
            emit(LoadStatus.error(e))
        }
    }

    /**
     * 加载地块详细信息
     * @param guid 地块id
     */
    fun loadLandDetail(guid: String) = liveData<LoadStatus<LandV4Bean>> {
        // No loading status is emitted here, unlike loadData, so the first value observers see is
        // the result.
        try {
            val body = withContext(Dispatchers.IO) {
                val response = Cloud.cloud.getLandGisData(guid).execute()
                ResponseUnwrapper.unwrap(response).notNullBody
            }
            emit(LoadStatus.success(body))
        } catch (e: Exception) {
            emit(LoadStatus.error(e))
        }
    }
}
