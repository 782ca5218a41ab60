/*
 * Mutable record for one identified item, which may hold nested obstacle Fruits. clone builds a
 * copy, and isTree, isObs and isLand classify the item by identificationType.
 */
package com.ralranix.agri.v4.survey.air.bean

class Fruit : Cloneable {
    var uuid: String = ""
    var source: String = ""
    var version: String = ""
    var name: String = ""
    var identificationArea: Double = 0.0

    var obstacleIdList: ArrayList<String> = ArrayList()

    var obstacles: ArrayList<Fruit> = ArrayList()
    var obstaclesCount: Int = 0
    var additionalInfo: AdditionalInfo? = null
    var createTime: Long = 0
    var identificationRange: String? = null
    var identificationType: String? = null
    var sn: String? = null
    var userId: String? = null
    var workName: String? = null
    var workUuid: String? = null

    /**
     * Gives the copy its own lists and recursively clones each obstacle. additionalInfo uses
     * data-class copy, which copies only the constructor property, so boundary is shared and
     * radius, center_x and center_y are reset to 0.0.
     */
    override fun clone(): Any {
        val f = Fruit()
        f.uuid = this.uuid
        f.source = this.source
        f.version = this.version
        f.name = this.name
        f.identificationArea = this.identificationArea
        f.obstacleIdList.addAll(this.obstacleIdList)
        f.obstacles.addAll(this.obstacles.map { it.clone() as Fruit })
        f.obstaclesCount = this.obstaclesCount
        f.additionalInfo = this.additionalInfo?.copy()
        f.createTime = this.createTime
        f.identificationRange = this.identificationRange
        f.identificationType = this.identificationType
        f.sn = this.sn
        f.userId = this.userId
        f.workName = this.workName
        f.workUuid = this.workUuid
        return f
    }

    fun isTree(): Boolean {
        // An exact, case-sensitive match; a null identificationType returns false. isObs and
        // isLand work the same way.
        return "tree".equals(identificationType)
    }

    fun isObs(): Boolean {
        return "obstacles".equals(identificationType)
    }

    fun isLand(): Boolean {
        return "land".equals(identificationType)
    }

    override fun toString(): String {
        return "Fruit(uuid='$uuid', name='$name', identificationArea=$identificationArea, additionalInfo=$additionalInfo, createTime=$createTime, identificationRange=$identificationRange, identificationType=$identificationType, sn=$sn, userId=$userId, workName=$workName, workUuid=$workUuid)"
    }
}
