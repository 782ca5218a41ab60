/*
 * Describes one grouped work record: task type, plot and device groups, execution date, sign-in
 * and sign-out time ranges, total area in mu and prescription map count.
 */
package com.ralranix.agri.v4.team.records.network.bean

/**
 * Eight of its twelve fields are nullable; only the counts and projectType are not.
 */
data class TeamRecordItemBean(
    /**
     * 任务类型，1=植保任务，2=播撒任务，
     */
    val projectType: Int,
    /**
     * 地块单位Id
     */
    val groupGeoId: Long?,
    /**
     * 设备数量
     */
    val groupNum: Int,
    /**
     * 地块名称群
     */
    val groupName: String?,
    /**
     * 设备名称群
     */
    val deviceNameList: String?,
    /**
     * 地块数量
     */
    val groupGeoNum: Int,
    /**
     *执行日期
     */
    val sortiesDateStr: String?,
    /**
     * 签到日期，范围最大
     */
    val maxStartTime: Long?,
    /**
     * 签到日期，范围最小
     */
    val minStartTime: Long?,
    /**
     * 签退日期，范围最大
     */
    val maxEndTime: Long?,
    /**
     * 地块总面积，亩
     */
    val areaSum: Double?,
    /**
     * 处方图量
     */
    val prescriptionNum: Int,
)
