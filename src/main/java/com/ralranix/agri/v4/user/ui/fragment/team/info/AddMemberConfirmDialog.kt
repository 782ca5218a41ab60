/*
 * Looks up a user by phone number, shows their name for confirmation, and on OK adds them to a
 * team. The caller must set phone and call setTeam before showing the dialog. onStart starts the
 * lookup, and the OK button stays disabled until it succeeds. A successful lookup stores the
 * result in member, which teamAddMember later reads to build the request body. Both requests run
 * inside Tasks with a LoadingDialog shown, and success is invoked only after the member was added
 * and this dialog was dismissed.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ralranix.agri.v4.user.network.bean.ApiTeamResult
import com.ralranix.agri.v4.user.ui.fragment.team.model.Member
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt.rawJson
import com.ralranix.support.basecompat.app.BaseDialog
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.exception.XAException

import app.core.GsonHolder
import app.network.api2.ApiServices
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.res3.StringResources
import app.res3.ViewIds
import app.task.Tasks

import retrofit2.HttpException

class AddMemberConfirmDialog : BaseDialog() {
    private var teamId = ""
    var phone = ""
    var expiredTime = 0L
    var success : (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.user_dialog_team_add_menber_confirm)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start of the dialog, so coming back to it repeats the lookup and shows the
        // loading dialog again.
        getUserInfo(phone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val v = requireView()
        v.findViewById<Button>(ViewIds.btn_device_share_cancel).setOnClickListener { dismiss() }
        // Stays disabled until getUserInfo has stored a member, so a confirm cannot fire before
        // there is a user to add.
        v.findViewById<Button>(ViewIds.btn_device_share_ok).isEnabled = false
        v.findViewById<Button>(ViewIds.btn_device_share_ok).setOnClickListener {
            // Without a prior setTeam call, teamId stays empty and the click does nothing.
            if (teamId.isNotEmpty()){
                teamAddMember(teamId, phone)
            }
        }
    }


    private fun getUserInfo(phone: String) {

        val loading = LoadingDialog()
        loading.setMessage(getString(StringResources.user_loading))
        loading.show(childFragmentManager)
        Tasks.create {
            val response = ApiServices.instance.teamApi.getUserByPhone(phone).execute()
            if (!response.isSuccessful){
                // A non-2xx status becomes the library HttpException carrying the status code and
                // message, which the error action shows as "message(code)".
                throw com.ralranix.http.exception.HttpException(response.code(), response.message())
            }
            val data = response.body()
            if (data == null){
                throw XAException(300, getString(StringResources.user_user_not_found))
            }
            // A 2xx reply with a missing body gives code 300, and a body whose data is null gives
            // 301, so the user sees which case hit.
            return@create data.data.let {
                if(it == null){
                    throw XAException(301, getString(StringResources.user_user_not_found))
                }else{
                    return@let it
                }
            }
        }.setSuccessAction { val it = this
            // The reply can arrive after the dialog has gone; without this guard requireView would
            // throw.
            if (!isAdded){
                return@setSuccessAction
            }
            if (loading.isAdded){
                loading.dismiss()
            }
            val options = RequestOptions()
                .fitCenter()
                .optionalCircleCrop()
                .placeholder(ResourceIds.user_ic_default_head_image)
                .error(ResourceIds.user_ic_default_head_image)
                .priority(Priority.HIGH)
            val v = requireView()
            v.findViewById<TextView>(ViewIds.tv_share_confirm_user_name).text = it.memberName
            // Kept for teamAddMember, which fails with 303 if this was never set.
            member = it
            v.findViewById<Button>(ViewIds.btn_device_share_ok).isEnabled = true
        }.setErrorAction { val it = this
            if (!isAdded){
                return@setErrorAction
            }
            if (loading.isAdded){
                loading.dismiss()
            }
            // Both XAException and the library HttpException show their code, Retrofit's
            // HttpException shows nothing, and any other error shows a generic message.
            when(it){
                is XAException -> { kit.showMessage("${it.message}(${it.code})")}
                is HttpException ->{
                    // Retrofit HTTP errors show no message
                }
                is com.ralranix.http.exception.HttpException -> { kit.showMessage("${it.message}(${it.code})")}
                else -> {
                    kit.showMessage(getString(StringResources.user_get_user_info_error))
                }
            }
            val v = requireView()
            // Disabled again after a failed lookup, so a member from an earlier successful lookup
            // cannot be submitted by mistake.
            v.findViewById<Button>(ViewIds.btn_device_share_ok).isEnabled = false
        }.start()

    }

    fun setTeam(teamId: String) {
        this.teamId = teamId

    }

    private var member : Member? = null
    /**
     * Serialized by rawJson as the request body, and roleId is "2" unless given.
     */
    data class UserInfo(val userId : String , val xaGuid : String,  var roleId: String = "2")
    private fun teamAddMember(guid: String, phone: String) {
        val loading = LoadingDialog()
        loading.setMessage(getString(StringResources.user_loading))
        /**
         * Unlike the lookup, this loading dialog goes on the parent fragment manager.
         */
        loading.show(parentFragmentManager)
        Tasks.create {
            // Read inside the task, so a missing lookup result fails the add with code 303.
            val m = member ?: throw XAException(303, getString(StringResources.user_user_not_found))
            val userInfo = UserInfo(m.id, m.guid)
            val response = ApiServices.instance.teamApi.addTeamMember(guid, rawJson(userInfo)).execute()
            if (!response.isSuccessful){
                // Prefer the server's error code and message from the error body
                var result: ApiTeamResult? = null
                try {
                    val resultStr = response.errorBody()?.string()
                    "getUserInfo: $resultStr"
                    result = GsonHolder.instance.gson.fromJson(resultStr, ApiTeamResult::class.java)
                }catch (e : Exception){
                    e.printStackTrace()
                }
                if (result != null){
                    throw XAException(result.code, result.msg)
                }
                throw XAException(response.code(), response.message())
            }else{
                // A 2xx reply counts as success only when data is exactly true; otherwise the
                // body's code and msg are thrown, or 304 when there is no body.
                if (response.body()?.data != true){
                    val result = response.body() ?: throw XAException(304, getString(StringResources.user_user_not_found))
                    with(result) {
                        throw XAException(code, msg)
                    }
                }else{
                    return@create true
                }
            }
        }.start().setErrorAction { val it = this
            // Here the loading dialog is dismissed before the isAdded check, so it closes even if
            // this dialog is already gone.
            if (loading.isAdded){
                loading.dismiss()
            }
            if (!isAdded){
                return@setErrorAction
            }
            when(it){
                is XAException -> {
                    kit.showMessage(getString(StringResources.user_add_fail2, it.code, it.message))
                }
                else ->{
                    kit.showMessage(getString(StringResources.user_add_fail))
                }
            }
        }.setSuccessAction {
            if (loading.isAdded){
                loading.dismiss()
            }
            // Dismissed before the callback runs, so the caller's own dismiss and navigation
            // happen after this dialog has closed.
            dismiss()
            success?.invoke()
        }

    }
}
