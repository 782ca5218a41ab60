/*
 * Holds one string result, used as OcrIdCardBean's idcard_number value.
 */
package com.ralranix.faceverify.bean

data class NumberData(
        val result: String
)
