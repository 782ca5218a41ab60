/*
 * Holds a single string id as a value-compared data class.
 */
package com.ralranix.operation.land.db.entity

data class IdData(val id: String)
