/*
 * Serializable photo record holding a path, an optional Uri and a cut flag.
 */
package com.ralranix.agri.v4.survey.air.utils.photo

import android.net.Uri
import java.io.Serializable

data class PhotoBean(val path:String,val uri:Uri?,val isCut:Boolean):Serializable
