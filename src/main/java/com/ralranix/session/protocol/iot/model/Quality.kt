/*
 * Mutable data holder for one integer quality value, which defaults to 360.
 */
package com.ralranix.session.protocol.iot.model

data class Quality(var quality: Int = 360)
