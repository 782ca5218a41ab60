/*
 * Mutable poster record whose detail fields default to empty and whose file paths sit in a
 * string-keyed map.
 */
package com.ralranix.auth.ui.poster

data class LocalPosterBean(
    var isDisplay: Int,
    var targetUrl: String,
    var detailUrl: String = "",
    var detailTitle: String = "",
    var filePathMap: MutableMap<String, String>
)
