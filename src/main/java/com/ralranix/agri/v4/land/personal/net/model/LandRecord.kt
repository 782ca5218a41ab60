/*
 * Groups a nullable list of work entries under a nullable start_day value.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class LandRecord(val start_day: Long?, val work_lists: List<LandRecordItem>?) {
}
