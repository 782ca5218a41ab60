/*
 * Wraps a single nullable share_guid string for report sharing.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class ReportShareBean(val share_guid:String?)
