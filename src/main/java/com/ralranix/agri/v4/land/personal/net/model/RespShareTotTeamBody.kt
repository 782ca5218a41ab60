/*
 * Share-to-team body; only fromGuid and newGuid must be supplied, while projectId and fromType
 * have defaults.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class RespShareTotTeamBody(val fromGuid:String, val newGuid:String, val projectId:String="", val fromType:Int=1 ) {

}
