/*
 * Splash response: poster image list and display flag, 1 meaning show.
 */
package com.ralranix.auth.ui.poster

data class RespPosterBean(
    val imageList: List<PosterBean>,
    val isDisplay: Int
)
