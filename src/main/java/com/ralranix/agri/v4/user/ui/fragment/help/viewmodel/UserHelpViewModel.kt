/*
 * Requests the help document list through the help API and passes the result or error to the
 * caller's callback via launchNetApiResultData.
 */
package com.ralranix.agri.v4.user.ui.fragment.help.viewmodel

import app.account.session.SessionManager2
import app.network.api2.ApiServices
import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocListBeanItem
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocQueryBean

class UserHelpViewModel : UserBaseViewModel() {



    fun getHelpDocList(docQuery: UserHelpDocQueryBean, listenerUserHttp: ResultCallback<List<UserHelpDocListBeanItem>>){
        launchNetApiResultData(listenerUserHttp, {
            // The guid and access token are read from the session store when the lambda runs, so
            // the request uses whichever user is signed in at that moment.
            ApiServices.helpApi.getHelpDocList(
                SessionManager2.sessionStore.user.guid,
                SessionManager2.sessionStore.user.accessToken,
                docQuery
            )
        })
    }


}
