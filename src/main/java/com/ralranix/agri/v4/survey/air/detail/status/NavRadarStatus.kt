/*
 * Mirrors two kinds of navigation radar data: per-radar readings and per-module hardware and
 * software details. Both are copied field by field from protocol model objects. Each setData
 * overload stamps the shared update time, so a freshness check reflects whichever overload ran
 * last.
 */
package com.ralranix.agri.v4.survey.air.detail.status

import com.ralranix.session.protocol.nav.model.NavRadarInfo

class NavRadarStatus : ModuleStatus() {

    var radarNumber: Long = 0

    /**
     * The first setData clears and refills this list in place, so the list object itself is kept.
     */
    var radarStatus: ArrayList<Status> = arrayListOf()
    /**
     * The info setData replaces this with a new list instead of changing the old one.
     */
    var modules: List<Module> = arrayListOf()

    class Status {
        var id: Int = 0
        var count: Int = 0
        var radarErrorState: Int = 0
        var distances: IntArray = intArrayOf()

        override fun toString(): String =
            "Status(id=$id, count=$count, radarErrorState=$radarErrorState, distances=${
                distances.contentToString()
            })"
    }

    class Module {
        var id: Int = 0
        var status: Int = 0
        var hardware: Long = 0
        var software: Long = 0

        override fun toString(): String =
            "Module(id=$id, status=$status, hardware=$hardware, software=$software)"
    }

    fun setData(radarStatus: com.ralranix.session.protocol.nav.model.NavRadarStatus) {
        this.radarNumber = radarStatus.radarNumber.toLong()

        // Clearing first drops radars absent from the new packet instead of appending duplicates
        // after old entries.
        this.radarStatus.clear()
        this.radarStatus.addAll(radarStatus.radarStatus.map {
            Status().apply {
                this.id = it.id
                this.count = it.count
                this.radarErrorState = it.radarErrorState
                this.distances = it.distances
            }
        })
        updateTime()
    }

    fun setData(info: NavRadarInfo) {
        this.modules = info.modules.map { module ->
            Module().also {
                it.id = module.id
                it.status = module.status
                it.hardware = module.hardware
                it.software = module.software
            }
        }.toList()
        updateTime()
    }
}
