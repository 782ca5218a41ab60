/*
 * Classifies the current connection as Wi-Fi, Ethernet, a cellular generation or none, and the SIM
 * carrier from the operator code, caching the results in atomic references. getNetInfo calls
 * refreshNetState, which recomputes the connection type through getCurrentNetType and the carrier
 * through updateSimType, then packs the cached values into a NetInfo. Cellular cases go through
 * getMobileNetType, which reads its TelephonyManager from appContext rather than from a passed
 * context, so appContext must be set before cellular can resolve to anything but UNKNOWN. LTE is
 * further split into 4G or 5G by matching text in the service state.
 */
package device.update.net

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.ralranix.agri.v4.operation.device.update.utils.net.NetQualityType
import com.ralranix.agri.v4.operation.device.update.utils.net.NetSimType
import com.ralranix.agri.v4.operation.device.update.utils.net.NetType
import android.os.Build
import android.telephony.ServiceState
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

@SuppressLint("StaticFieldLeak")
object NetworkTypeDetector {
    interface NetChangeListener

    /**
     * A snapshot of the three cached values at the moment getNetInfo builds it.
     */
    class NetInfo(val netType: NetType, val simType: NetSimType, val qualityType: NetQualityType)

    @SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    private val lock = Any()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<NetChangeListener>()

    /**
     * Each cache starts at UNKNOWN, and atomic references let one thread refresh while another
     * reads.
     */
    private val cacheNetType = java.util.concurrent.atomic.AtomicReference(NetType.UNKNOWN)
    private val cacheSimType = java.util.concurrent.atomic.AtomicReference(NetSimType.UNKNOWN)
    private val cacheNetQualityType = java.util.concurrent.atomic.AtomicReference(
        NetQualityType.UNKNOWN)

    private val emptyListener: NetChangeListener = object : NetChangeListener {}

    fun getNetInfo(context: Context): NetInfo {
        // Refreshing first makes the returned NetInfo reflect the state at call time rather than
        // the last refresh.
        refreshNetState(context)
        return NetInfo(cacheNetType.get(), cacheSimType.get(), cacheNetQualityType.get())
    }

    fun refreshNetState(context: Context) {
        cacheNetType.set(getCurrentNetType(context))
        updateSimType(context)
        println("当前信息: ${cacheNetType.get().name},${cacheSimType.get().name}")

    }

    // On LTE the service state tells whether an NR (5G) cell is attached as well
    @SuppressLint("MissingPermission")
    fun getServiceStateNetType(telephonyManager: TelephonyManager): NetType {
        val sdkVer = Build.VERSION.SDK_INT
        var serviceState: ServiceState? = null
        serviceState = if (sdkVer >= Build.VERSION_CODES.O) {
            telephonyManager.getServiceState()
        } else {
            // On N and later the default data subscription id is used; below N, -1 is passed.
            val subId =
                if (sdkVer >= Build.VERSION_CODES.N) SubscriptionManager.getDefaultDataSubscriptionId() else -1
            // Older releases only expose the service state through a hidden method
            try {
                val method = TelephonyManager::class.java.getDeclaredMethod(
                    "getServiceStateForSubscriber", Int::class.javaPrimitiveType
                )
                method.isAccessible = true
                method.invoke(
                    telephonyManager, subId
                ) as ServiceState
            } catch (e: Throwable) {
                e.printStackTrace()
                // A failed lookup leaves serviceState null, and null.toString() gives "null",
                // which matches no NR marker, so the result is PHONE_4G.
                null
            }
        }
        // This is only reached for LTE, so anything without an NR marker stays PHONE_4G.
        return if (isNrConnected(serviceState.toString())) {
            NetType.PHONE_5G
        } else {
            NetType.PHONE_4G
        }
    }

    fun getCurrentNetType(context: Context): NetType {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connManager == null) {
            println("conn manager: ${connManager}")
            // UNKNOWN here means the connectivity service was unavailable, while NONE below means
            // no active network was found.
            return NetType.UNKNOWN
        }
        // Lollipop and later classify by Network capabilities; older releases fall back to the
        // legacy NetworkInfo type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var activeNetwork = null as Network?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activeNetwork = connManager.activeNetwork
            } else {
                // Between Lollipop and M there is no activeNetwork, so the first network reporting
                // connected is taken; if none is connected, activeNetwork stays null.
                val allNetworks = connManager.allNetworks
                val networks = allNetworks
                val count = allNetworks.size
                var index = 0
                while (true) {
                    if (index >= count) {
                        break
                    }
                    val item = networks[index]
                    if (connManager.getNetworkInfo(item)?.isConnected == true) {
                        activeNetwork = item
                        break
                    }
                    ++index
                }
            }
            // Without an active network the result is NONE.
            activeNetwork?.let { getNetTypeFromCapabilities(connManager, it) } ?: NetType.NONE
        } else {
            getLegacyNetType(connManager)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    fun getNetTypeFromCapabilities(
        connManager: ConnectivityManager, network: Network
    ): NetType {
        val capabilities = connManager.getNetworkCapabilities(network)
        if (capabilities == null) {
            // Capabilities can be null when the network has already gone away, which is treated as
            // no connection.
            return NetType.NONE
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetType.WIFI
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetType.ETH
        } else {
            // Any other transport yields UNKNOWN.
            return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) getMobileNetType() else NetType.UNKNOWN
        }
    }

    @SuppressLint("MissingPermission")
    fun getLegacyNetType(connManager: ConnectivityManager): NetType {
        // No active NetworkInfo means no connection, so NONE is returned.
        val activeNetworkInfo = connManager.activeNetworkInfo ?: return NetType.NONE
        val type = activeNetworkInfo.type
        when (type) {
            ConnectivityManager.TYPE_MOBILE -> {
                return getMobileNetType()
            }

            ConnectivityManager.TYPE_WIFI -> {
                return NetType.WIFI
            }

            ConnectivityManager.TYPE_ETHERNET -> {
                return NetType.ETH
            }

            else -> {
                return NetType.UNKNOWN
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getMobileNetType(): NetType {
        // This reads the stored appContext, not a parameter; while it is null, teleManager is null
        // and the method returns UNKNOWN.
        val appContext = appContext
        val teleManager = appContext?.getSystemService("phone") as TelephonyManager?
        if (teleManager != null) {
            // On N and later the data bearer's type is read; earlier releases only offer the
            // general network type.
            val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                teleManager.dataNetworkType
            } else {
                teleManager.networkType
            }
            if (networkType != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                println("tele type : ${networkType}")
                // NR is checked before the generation table so a standalone 5G bearer returns
                // PHONE_5G without a service-state lookup.
                if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                    return NetType.PHONE_5G
                }
                when (networkType) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> {
                        return NetType.PHONE_2G
                    }

                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> {
                        return NetType.PHONE_3G
                    }
                    TelephonyManager.NETWORK_TYPE_LTE -> {
                        // LTE is handed to getServiceStateNetType, which returns PHONE_5G or
                        // PHONE_4G.
                        return getServiceStateNetType(teleManager)
                    }
                }
            }
        }
        // Reached when there is no TelephonyManager, when the type is unknown, or when the type is
        // in none of the lists above (for example NETWORK_TYPE_GSM or NETWORK_TYPE_TD_SCDMA), all
        // giving UNKNOWN.
        println("tele manager : ${teleManager}")
        return NetType.UNKNOWN
    }

    // The operator code (MCC + MNC) tells which carrier the SIM belongs to
    fun updateSimType(context: Context) {
        // This uses the passed context, unlike getMobileNetType.
        val teleManager =
            context.getSystemService("phone") as TelephonyManager
        val ope = teleManager.networkOperator
        // The nested checks test three groups of codes in turn: "46000" passes the first test,
        // fails the second and sets CN_MOBILE, while "46003" passes both and reaches the
        // CN_TELE_COM check.
        if (ope != "46001" && ope != "46006" && ope != "46009") {
            if (ope != "46000" && ope != "46002" && ope != "46004" && ope != "46007") {
                if (ope == "46003" || ope == "46005" || ope == "46011") {
                    cacheSimType.set(NetSimType.CN_TELE_COM)
                    return
                }
            } else {
                cacheSimType.set(NetSimType.CN_MOBILE)
                return
            }
        } else {
            cacheSimType.set(NetSimType.CN_UNI_COM)
            return
        }
        // Any operator code outside the three groups leaves the carrier as UNKNOWN.
        cacheSimType.set(NetSimType.UNKNOWN)
    }


    /**
     * Matches substrings of the service state's string form: an empty string gives false, and
     * either NOT_RESTRICTED or CONNECTED for nrState counts as NR.
     */
    fun isNrConnected(serviceStateString: String): Boolean {
        return if (serviceStateString.length > 0) {
            serviceStateString.contains("nrState=NOT_RESTRICTED") || serviceStateString.contains("nrState=CONNECTED")
        } else false
    }
}
