/*
 * One account result with guid, name, phone and avatar, kept from shrinking.
 */
package com.ralranix.account.data

import androidx.annotation.Keep

@Keep
data class SearchAccountBean(val guid:String,val name:String,val phone:String,val avatar:String)
