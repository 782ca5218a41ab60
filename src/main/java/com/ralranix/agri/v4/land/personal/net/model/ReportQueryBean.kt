/*
 * Report query parameters; by default hidden_username is true and start_day is 0L.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class ReportQueryBean(val hidden_username:Boolean=true,val land_guid:String?,val start_day: Long = 0L)
