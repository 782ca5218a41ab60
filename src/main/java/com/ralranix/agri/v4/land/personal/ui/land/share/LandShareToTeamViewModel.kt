/*
 * Wraps team-sharing calls to a cloud service in LiveData streams of LoadStatus, so a screen can
 * observe loading, success and error. Each method builds a fresh liveData block that runs while
 * observed, does its blocking network call on Dispatchers.IO and reports the outcome. The share
 * methods take the orgId and land guids from the caller. No state is kept between calls, and each
 * request reads the current access token from the session.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.account.session.SessionManager2
import com.ralranix.agri.v4.land.common.model.LoadStatus
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.personal.net.model.RespShareTotTeamBody
import com.ralranix.agri.v4.land.personal.net.model.TeamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class LandShareToTeamViewModel : ViewModel() {

    /**
     * Every call returns a separate LiveData with its own request. A non-2xx reply is thrown and
     * reported as an error. A successful reply without a body yields success with null data.
     */
    fun loadTeam(): LiveData<LoadStatus<List<TeamBean>?>> {
        return liveData {
            emit(LoadStatus.loading())
            try {
                val data = withContext(Dispatchers.IO) {
                    val response = Cloud.SHARE_TEAM.getOrgUsers("xa_token=${SessionManager2.getInstance().user.accessToken}")
                        .execute()
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                    response.body()?.data
                }

                emit(LoadStatus.success(data))
            } catch (e: Exception) {
                emit(LoadStatus.error(e))
            }
        }
    }

    /**
     * No plain loading status is emitted first. When all shares succeed, three guids give
     * loading(1), loading(2), loading(3), then success(3).
     */
    fun shareBatch(guids: ArrayList<String>, orgId: String): LiveData<LoadStatus<Int>> {
        return liveData {
            val size = guids.size
            try {
                var failure: Exception? = null
                withContext(Dispatchers.IO) {
                    // Failed shares are skipped, so the rest are still tried, and the last failure
                    // is reported once all have been; progress reports how many lands were handled so far
                    repeat(size) { i ->
                        try {
                            guids[i].let { guid ->
                                val token = "xa_token=${SessionManager2.getInstance().user.accessToken}"
                                val stringInfo = UUID.randomUUID()
                                // Each land gets a new key: removing the four dashes from the
                                // 36-character UUID string leaves 32 hex characters.
                                val uuid = stringInfo.toString().replace("-","")
                                val respShareTotTeamBody = RespShareTotTeamBody(guid, uuid)
                                val shareService = Cloud.SHARE_TEAM.copyAgObjectFromPerson(orgId, token, respShareTotTeamBody)
                                shareService.execute()
                            }
                            emit(LoadStatus.loading(i + 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            failure = e
                        }

                    }
                }
                // Rethrowing sends the saved failure to the outer catch, so the whole batch ends
                // as a single error.
                failure?.let { throw it }

                // Reached only when every share succeeded, so the count is the requested one; an
                // empty list emits no progress and success(0).
                emit(LoadStatus.success(size))
            } catch (e: Exception) {
                emit(LoadStatus.error(e))
            }
        }
    }

    /**
     * Sends one share with its own fresh 32-character key. Loading is emitted before the call, a
     * non-2xx reply is reported as an error, and success carries no value.
     */
    fun shareSingle(guid: String, orgId: String): LiveData<LoadStatus<Unit>> {
        return liveData {
            emit(LoadStatus.loading())
            try {
                withContext(Dispatchers.IO) {
                    val token = "xa_token=${SessionManager2.getInstance().user.accessToken}"
                    val stringInfo = UUID.randomUUID()
                    val uuid = stringInfo.toString().replace("-","")
                    val shareService = Cloud.SHARE_TEAM.copyAgObjectFromPerson(
                        orgId,
                        token,
                        RespShareTotTeamBody(guid, uuid)
                    )
                    val response = shareService.execute()
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                }
                emit(LoadStatus.success())
            } catch (e: Exception) {
                emit(LoadStatus.error(e))
            }
        }
    }

}
