/*
 * Room relation pairing one land row with every route whose landGuid equals its guid.
 */
package com.ralranix.operation.land.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class LandWithRoutes(//地块数据
    @Embedded val land: LandData,
    @Relation(
        parentColumn = "guid",//关联列
        entityColumn = "landGuid"//关联列
    )
    val routes: List<RouteData>//路线集合
)
