package com.ralranix.agri.v4.operation.mission

import app.geometry.marker.SecondMarker
import app.core.EventBusHelper.instance as EventBusHelper

object OaFailChecker: () -> Unit {
    override fun invoke(){
        // Takes no input and only tells the mission dashboard (its SecondMarker subscriber).
        EventBusHelper.postIfSubscribed(SecondMarker())
    }
}
