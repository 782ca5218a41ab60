/*
 * Serializable holder for one option entry: a view id, icon and title resource ids defaulting to
 * 0, and a title colour defaulting to white.
 */
package com.ralranix.agri.v4.land.common.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.resource.ids.ColorRes2

@Keep
data class MoreOptionBean(
    @IdRes val id: Int,
    @DrawableRes val iconResId: Int = 0,
    @StringRes val titleResId: Int = 0,
    @ColorRes val titleColor: Int = ColorRes2.white
) : java.io.Serializable
