/*
 * Holds process-wide mutable settings that the auth flow reads, such as the permission-check guid
 * and whether the agreement was accepted.
 */
package com.ralranix.auth.config

import androidx.annotation.Keep

object AuthConfig {
    var agreementAccepted = false
    var policyRequired = true
    var permissionChecked = false
    var guid = ""
    var clientId = ""
    /**
     * Stays null until a caller assigns it.
     */
    var agreementPolicy : AgreementPolicyData ?= null

    @Keep
    data class AgreementPolicyData(
        val agreementTxt : String,
        val agreementUrl : String,
        val policyTxt : String,
        val policyUrl : String
    )

   var scopes: Array<String> = arrayOf()

}
