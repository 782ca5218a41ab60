package com.ralranix.agri.v4.operation.mission

import app.geometry.marker.SecondMarker
import app.core.EventBusHelper

object OaFailChecker: () -> Unit {
    override fun invoke(){
        // Takes no input and only unregisters a SecondMarker from the event bus.
        EventBusHelper.unregisterIfRegistered(SecondMarker())
    }
}
