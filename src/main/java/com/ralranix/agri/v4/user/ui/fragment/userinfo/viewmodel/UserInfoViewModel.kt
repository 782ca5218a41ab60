/*
 * Sends three user-profile requests: identification info, avatar upload and nickname change. Each
 * builds a suspend action and passes it to a launcher inherited from UserBaseViewModel, together
 * with the caller's ResultCallback, a localized loading tip and showLoading = true. The access
 * token is read from SessionManager2 inside each action, so it is taken when the action runs
 * rather than when the method is called.
 */
package com.ralranix.agri.v4.user.ui.fragment.userinfo.viewmodel

import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import app.network.api2.ApiServices
import com.ralranix.agri.v4.user.network.bean.ApiResult
import com.ralranix.agri.v4.user.network.bean.ApiResultData
import com.ralranix.agri.v4.user.network.bean.UserHeadAvatar
import com.ralranix.agri.v4.user.network.bean.UserIdCardInfo
import app.network.callback.ResultCallback
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UserInfoViewModel : UserBaseViewModel() {

    /**
     * The callback type allows a null UserIdCardInfo, matching the action's
     * ApiResultData<UserIdCardInfo?> result.
     */
    fun getIdentificationInfo(listenerUserHttp: ResultCallback<UserIdCardInfo?>){
        val action: suspend CoroutineScope.() -> ApiResultData<UserIdCardInfo?> = {
            val token = SessionManager2.getInstance().user.accessToken
            ApiServices.userApi.getIdentificationInfo(token)
        }
        launchNetApiResultData(listenerUserHttp,action,loadingTip = AppKit.getContext().getString(R.string.user_get_auth_info), showLoading = true)
    }

    fun modifyUserHeadImage(file: File, listenerUserHttp: ResultCallback<UserHeadAvatar>) {
        val action: suspend CoroutineScope.() -> ApiResultData<UserHeadAvatar> = {
            val params = file.asRequestBody("application/octet-stream".toMediaType())
            val image =
                MultipartBody.Part.createFormData("avatar", file.name, params)
            val token = SessionManager2.getInstance().user.accessToken
            ApiServices.userApi.updateAvatar(
                token = token,
                image = image
            )
        }
        launchNetApiResultData(listenerUserHttp, action,loadingTip = AppKit.getContext().getString(R.string.user_upload_header), showLoading = true)
    }

    fun modifyUserName(userName:String,listenerUserHttp: ResultCallback<ApiResult>){
        val action: suspend CoroutineScope.() -> ApiResult = {
            val builder = FormBody.Builder().add("nickname",userName).build()
            val token = SessionManager2.getInstance().user.accessToken
            ApiServices.userApi.updateNickname(token,builder)
        }
        // Unlike the other two methods, this action returns a bare ApiResult with no data payload,
        // so it goes through launchAsync instead of launchNetApiResultData.
        launchAsync(listenerUserHttp, action,loadingTip = AppKit.getContext().getString(R.string.user_modifying), showLoading = true)
    }

}
