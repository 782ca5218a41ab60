/*
 * Immutable data holder that wraps a single URL string in the property live_url.
 */
package com.ralranix.session.protocol.iot.model

data class FpvLive(val live_url: String)
