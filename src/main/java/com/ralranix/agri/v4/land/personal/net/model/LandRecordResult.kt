/*
 * Wraps a nullable list of work records, so callers must handle both null and empty.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class LandRecordResult(val works: List<LandRecord>?) {
}
