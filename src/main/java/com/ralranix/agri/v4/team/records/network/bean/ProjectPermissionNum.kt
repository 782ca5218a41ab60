/*
 * Holds a permission count for one user and operation.
 */
package com.ralranix.agri.v4.team.records.network.bean

data class ProjectPermissionNum(
    val userId: Long,
    /**
     * 权限
     */
    val operation: String,
    /**
     * 权限数量
     */
    val permissionNum: Int
)
