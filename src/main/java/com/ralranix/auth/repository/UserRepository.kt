/*
 * Turns account API token responses into a saved session and answers whether the current user
 * holds a permission. Each login, register or refresh method hands a Retrofit call to
 * executeAuthCall, which passes the token to SessionManager2 listeners and then saves it as the
 * session. The companion's checkPermission reads AuthConfig and the session user, then reports
 * through a callback on the main dispatcher.
 */
package com.ralranix.auth.repository

import android.content.Context
import android.text.TextUtils
import app.account.auth.AuthApiProvider
import app.account.session.SessionManager2
import com.google.gson.JsonObject
import com.ralranix.account.data.OAuthTokenBean
import com.ralranix.account.data.User
import com.ralranix.account.data.XagApiResult
import com.ralranix.auth.config.AuthConfig
import com.ralranix.auth.ui.api.ApiCheckPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

class UserRepository(private val context: Context) {

    /**
     * Runs the call with blocking execute() on the caller's context. A network failure, a null
     * body (via !!) or null data throws before anything is saved. Listeners always receive the
     * token before the session is stored.
     */
    private fun executeAuthCall(block: () -> Call<XagApiResult<OAuthTokenBean>>) {
        val result = block().execute()
        val oAuthTokenBean = result.body()!!.data ?: throw RuntimeException("请求结果为空")
        SessionManager2.instance.listeners.forEach {
            it.onTokenReceived(oAuthTokenBean)
        }
        saveUser(oAuthTokenBean)
    }

    suspend fun loginByPassword(
        phone: String,
        password: String
    ) {
        executeAuthCall {
            AuthApiProvider.INSTANCE.api.requestAccessToken(
                phone, password
            )
        }

    }

    suspend fun loginByVerifyCode(
        icc: Int,
        phone: String,
        code: String
    ) {
        executeAuthCall {
            AuthApiProvider.INSTANCE.api.smsLogin(
                icc, phone, code
            )
        }
    }

    suspend fun refreshToken(
        grant_type: String,
        refresh_token: String
    ) {
        executeAuthCall {
            AuthApiProvider.INSTANCE.api.refreshToken(
                grant_type, refresh_token
            )
        }
    }

    suspend fun register(
        icc: Int,
        phone: String,
        password: String,
        code: String
    ) {
        // The phone number is sent twice, in the third and fourth argument positions.
        executeAuthCall {
            AuthApiProvider.INSTANCE.api.smsLoginRegister(
                icc, phone, code, phone, password
            )
        }
    }

    /**
     * Copies eleven token fields one-for-one onto a fresh User; any other User field keeps its
     * default.
     */
    private fun saveUser(oAuthTokenBean: OAuthTokenBean) {
        val accessToken = oAuthTokenBean.access_token
        val refreshToken = oAuthTokenBean.refresh_token
        val avatar = oAuthTokenBean.avatar
        val guid = oAuthTokenBean.guid
        val id = oAuthTokenBean.id
        val name = oAuthTokenBean.name
        val expireIn = oAuthTokenBean.expire_in
        val userName = oAuthTokenBean.username
        val mobile = oAuthTokenBean.mobile
        val icc = oAuthTokenBean.icc
        val identity = oAuthTokenBean.identity
        val user = User().also { u ->
            u.accessToken = accessToken
            u.refreshToken = refreshToken
            u.avatar = avatar
            u.guid = guid
            u.id = id
            u.name = name
            u.expireIn = expireIn
            u.username = userName
            u.mobile = mobile
            u.icc = icc
            u.identity = identity
        }
        SessionManager2.instance.saveSession(context, user)
    }

    companion object {
        // Grants access right away when no permission check is configured.
        fun checkPermission(callback: (Boolean) -> Unit) {
            // An unaccepted agreement or an empty AuthConfig.guid skips the network call, and the
            // callback gets true synchronously on the caller's thread.
            if (!AuthConfig.agreementAccepted || TextUtils.isEmpty(AuthConfig.guid)) {
                return callback(true)
            }
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val result = withContext(Dispatchers.IO) {
                        with(SessionManager2.instance.user) {
                            // Wraps the single configured guid as a one-element JSON array string,
                            // so guid abc becomes ["abc"].
                            val entityIdList = "[\"${AuthConfig.guid}\"]"

                            // Inside with, guid resolves to the session user's guid, while the
                            // entity list carries AuthConfig.guid.
                            ApiCheckPermission.companion.createService().checkPermissions(guid, entityIdList)
                                .execute().body()
                        }
                    }
                    val data = result?.data

                    val jo = (data as? JsonObject)
                    // The result is true only when data is a JSON object whose AuthConfig.guid
                    // entry reads as boolean true. A missing body, non-object data or an absent
                    // key yields false.
                    val hasPermission = jo
                        ?.get(AuthConfig.guid)?.asBoolean ?: false
                    callback(
                        hasPermission
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, including one from asBoolean, is printed and reported as
                    // denied, still on the main dispatcher.
                    callback(false)
                }
            }
        }


    }
}
