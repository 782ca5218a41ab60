/*
 * Holds one installable package's metadata and merges entries for the same package into one row,
 * counting how often each version name was seen. Each assignment to version_name records that name
 * in versionList, and plus() folds another bean's version into this one. getVersion() turns those
 * counts into a summary string. getName() builds a display name once and caches it in tempName.
 * compareTo orders beans by displayWeight, which stays 0 until reCalcWeight() runs.
 */
package com.ralranix.agri.v4.operation.device.update.device.model

import androidx.annotation.Keep
import app.update.prefs.UpdateFlags
import app.update.state.ErrorMessages

@Keep
class AppBean : IFirmwareItem, Comparable<AppBean> {

    var app_type: Int = 0
    var displayWeight: Int = 0
    var version_code: Long = 0
    var pak_name: String = ""
    var app_name: String = ""
    /**
     * Only assignments go through the setter; the "" initializer is not counted, so a bean that is
     * never assigned has an empty summary.
     */
    var version_name: String = ""
        set(value) {
            field = value
            versionList.addVersion(value)
        }

    private var versionList: VersionHolder = VersionHolder()

    var file_name: String = ""
    var file_hash: String = ""
    var release_note: String = ""
    /**
     * An empty group or bind name reads back as the placeholder constant, never as "".
     */
    var group_name: String = ""
        get() {
            return if (field.isEmpty()) {
                NO_GROUP_PREFIX
            } else {
                field
            }
        }

    var bind_name: String = ""
        get() {
            return if (field.isEmpty()) {
                NO_BIND_PREFIX
            } else {
                field

            }
        }
    var display_name: String = ""

    /**
     * Filled on the first getName() call and never cleared, so later changes to the name fields do
     * not show.
     */
    private var tempName: String = ""  // cache

    private var select: Boolean = true

    override fun isSelect(): Boolean = select

    override fun setSelect(select: Boolean) {
        this.select = select
    }

    override fun getBind(): String = bind_name
    override fun getContent(): String = release_note
    override fun getGroup(): String = group_name
    override fun getName(): String {
            if (tempName.isEmpty()) {
                // For "fw_3_x", split gives "3", so the type is 3. For "fw_" or "fw_ab" the parse
                // throws, and Int.MIN_VALUE is used.
                var name = if (pak_name.startsWith("fw_")) {
                    // fw_ 固件：按包名中的 firmware type 取名称
                    val fwType = try {
                        pak_name.split("_")[1].toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Int.MIN_VALUE
                    }
                    ErrorMessages.instance.getAirModuleName(fwType)
                } else {
                    ErrorMessages.instance.getServiceName(pak_name)   // 其他包按包名取名称
                }

                // If the lookup gives no name, it falls back to display_name, then app_name, then
                // pak_name.
                if (name.isEmpty()) {
                    name = if (display_name.isNotEmpty()) {
                        display_name
                    } else if (app_name.isNotEmpty()) {
                        app_name
                    } else if (pak_name.isNotEmpty()) {
                        pak_name
                    } else {
                        name
                    }
                }

                tempName = name
                // In debug mode the cached name also gets bind_name, or its placeholder when
                // unset.
                if (UpdateFlags.apiDebugEnabled) {
                    if (bind_name.isNotEmpty()) {
                        tempName += bind_name
                    } else {
                        tempName += "-"
                    }
                }
            }
            return tempName
        }
    override fun getVersion(): String = versionList.buildSummary()

    /**
     * Keeps the lower version_code. The other bean's version name is counted in either branch:
     * through the setter when it is lower, directly otherwise.
     */
    operator fun plus(appBean: AppBean): AppBean {
        if (appBean.version_code < version_code) {
            version_code = appBean.version_code
            version_name = appBean.version_name
        } else {
            versionList.addVersion(appBean.version_name)
        }
        return this
    }


    /**
     * Must run before sorting, since compareTo reads displayWeight.
     */
    fun reCalcWeight() {
        displayWeight = ErrorMessages.instance.getFirmwareType(pak_name)
    }

    fun isSpecialCtrlGroup(): Boolean {
        return GROUP_1_CTRL == group_name
    }

    /**
     * Higher weight sorts first: weights 5 and 2 give -1, so the 5 comes first. Equal weights fall
     * back to pak_name in ascending order.
     */
    override fun compareTo(other: AppBean): Int {
        return if (displayWeight == other.displayWeight) {
            pak_name.compareTo(other.pak_name)
        } else {
            if (displayWeight > other.displayWeight) {
                -1
            } else {
                1
            }
        }
    }

    inner class VersionHolder() {

        val key by lazy {
            ArrayList<String>(4)
        }
        val countMap by lazy {
            HashMap<String, Int>(4)
        }

        /**
         * A new name is added to key, and key is then re-sorted as strings, so "1.10" comes before
         * "1.9".
         */
        private fun countVersion(holder: VersionHolder, vName: String) {
            holder.countMap[vName]?.also {
                holder.countMap[vName] = it + 1
            } ?: run {
                holder.countMap[vName] = 1
                holder.key.add(vName)
                holder.key.sort()
            }
        }

        fun buildSummary(): String {
            val keys = key
            val keySize = keys.size

            // A single name seen once prints bare, e.g. "1.2". Otherwise all names print with
            // counts, e.g. "1.0(2)/1.2(1)".
            if (keySize == 1) {
                val c = countMap[keys[0]]
                if (c != null && c == 1) {
                    return keys[0]
                }
            }

            val sb = StringBuilder()
            keys.forEachIndexed { index, vName ->
                sb.append(vName).append('(').append(countMap[vName]).append(')')
                if (index + 1 != keySize) {
                    sb.append("/")
                }
            }
            return sb.toString()
        }


        fun addVersion(vName: String) {
            countVersion(this, vName)
        }
    }

    companion object {
        const val NO_GROUP_PREFIX = "#_G_@"
        const val NO_BIND_PREFIX = "#_B_@"

        const val GROUP_1_CTRL = "_GG_FIX_1_CTRL"
        const val GROUP_2_FLY_MAP = "_GG_FIX_2_FLY_MAP"
        const val GROUP_3_BATTERY = "_GG_FIX_3_BATTERY"
        const val GROUP_4_CHARGE_MGR = "_GG_FIX_4_CHARGE"
        const val GROUP_5_OVER_CHARGE = "_GG_FIX_5_OVER_CHARGE"
        const val GROUP_6_RTK = "_GG_FIX_6_RTK"
    }
}
