/*
 * Wraps a list of user summaries, each giving guid, name, mobile and avatar.
 */
package com.ralranix.account.data

import androidx.annotation.Keep

@Keep
data class BatchSearchUserBean(val users:List<UserSummary>){
    @Keep
    data class UserSummary(val guid:String,val name:String,val mobile:String,val avatar:String)
}
