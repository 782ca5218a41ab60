/*
 * Process-wide singleton for shared user state: record-state LiveData, a token that stays null
 * until it is set, and agreement and policy texts and links.
 */
package com.ralranix.agri.v4.user.config

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import app.records.model.RecordState

object UserConfig {

    @Keep
    data class AgreementPolicyData(
        val agreementTxt:String = "",
        val agreementUrl:String = "",
        val policyTxt:String = "",
        val policyUrl:String = "",
    )

    val stateLiveData: MutableLiveData<RecordState> = MutableLiveData()

    var token: String?=null

    var agreementPolicy:AgreementPolicyData = AgreementPolicyData()
}
