/*
 * Holds one string result, used as OcrIdCardBean's name part.
 */
package com.ralranix.faceverify.bean

data class NameData(
        val result: String
)
