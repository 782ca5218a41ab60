/*
 * Pair of status code and message, kept by @Keep from shrinker renaming.
 */
package com.ralranix.account.data

import androidx.annotation.Keep

@Keep
data class AuthErrorBean(val status:Int, val message: String)
