/*
 * Request body listing user guids; its field name stays user_guids.
 */
package com.ralranix.account.data

import androidx.annotation.Keep

@Keep
data class ReqBatchSearchBody(val user_guids : List<String>)
