/*
 * Requests report and sand-table share codes from the records API, sending the session's team guid
 * and access token, and passes each call as a block to the inherited launchNetApiResultData with
 * the caller's listener.
 */
package com.ralranix.agri.v4.team.records.ui.activity.viewmodel

import app.account.session.SessionManager2
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.network.callback.ApiCallback
import com.ralranix.agri.v4.team.records.base.TeamRecordBaseViewModel

class TeamRecordsReportViewModel: TeamRecordBaseViewModel() {


    fun getReportShareId(beginDate: Long,endDate: Long,geoObjectId: String, listener: ApiCallback<String>){
        // The token is sent as one "xa_token=..." string built inside the block.
        launchNetApiResultData(listener,block = {
            RecordsApiProvider.api.getShareCode(SessionManager2.sessionStore.user.team.guid,"xa_token=${SessionManager2.sessionStore.user.accessToken}",beginDate,endDate,geoObjectId)
        })
    }

    /**
     * Also sends objectId, ahead of geoObjectId.
     */
    fun getSandTableShareId(beginDate: Long,endDate: Long,objectId:String,geoObjectId: String, listener: ApiCallback<String>){
        launchNetApiResultData(listener,block = {
            RecordsApiProvider.api.getSandtableShareCode(SessionManager2.sessionStore.user.team.guid,"xa_token=${SessionManager2.sessionStore.user.accessToken}",beginDate,endDate,objectId,geoObjectId)
        })
    }
}
