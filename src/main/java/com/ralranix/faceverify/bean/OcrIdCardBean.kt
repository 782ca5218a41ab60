/*
 * Groups an integer result with the name and id-number parts.
 */
package com.ralranix.faceverify.bean

data class OcrIdCardBean(
        val result: Int,
        val name: NameData,
        val idcard_number: NumberData
)
