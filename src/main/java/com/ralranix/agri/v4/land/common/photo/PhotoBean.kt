/*
 * Describes a photo by its path, an optional Uri and a cut flag; it is Serializable.
 */
package com.ralranix.agri.v4.land.common.photo

import android.net.Uri

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PhotoBean(val path: String, val uri: Uri?, val isCut: Boolean) : Serializable
