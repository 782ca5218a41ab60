/*
 * Immutable poster data: detail title and URL, image URL with height and width, and an Int show
 * flag.
 */
package com.ralranix.auth.ui.poster

data class PosterBean(
    val detailTitle: String,
    val detailUrl: String,
    val imgUrl: String,
    val imgHeight: Int,
    val imgWidth: Int,
    val isShow: Int
)
