/*
 * Prepares the ID card quality license, then opens the ID card detect activity. One IO block loads
 * or creates a stored UUID, asks the native detector for a context string under a class-wide lock,
 * posts each component's encoded context to the agent's base URL, and pairs the '$'-separated
 * reply with the components by position. The activity starts whenever that block returns without
 * throwing; failures outside the network step dismiss loading and show an init-failure toast.
 */
package app.faceverify.flow

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.Toast
import app.res4.StringRes2
import com.megvii.sdk.jni.IDCardDetect
import com.ralranix.faceverify.megvii.activity.IDCardDetectActivity
import com.ralranix.faceverify.ui.InputIDCardFragment
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.UUID
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.idcard.detector.LicenceProvider
import sdk.util.SdkUserAgent
import sdk.util.SdkUtils

/**
 * Fetches the ID card quality license on [Dispatchers.IO], then launches the
 * ID card detect activity.
 */
internal class LicenseLoadTask(private val fragment: InputIDCardFragment) {
    suspend fun run() {
        try {
            // Loading is shown before the IO switch, and both exit paths below dismiss it.
            fragment.showLoading(fragment.getString(StringRes2.id_auth_initializing))
            withContext(Dispatchers.IO) {
                val agent = SdkUserAgent(fragment.requireContext(), true)
                // Adds the fragment's detector to the agent's components, the list that both the
                // request body and the reply split are built from.
                agent.addComponent(fragment.idCardDetector)

                // Device UUID, created once and kept in shared preferences.
                val context = fragment.requireContext()
                // Starts empty so a failed preference read takes the same create path as a missing
                // key.
                var uuid: String? = ""
                try {
                    uuid = context.getSharedPreferences("meg_idcard_quality", Context.MODE_PRIVATE)
                        .getString("key_uuid", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if ("" == uuid) {
                    // Stores the Base64 text of a random UUID, so later runs send the same id.
                    uuid = Base64.encodeToString(UUID.randomUUID().toString().toByteArray(), Base64.DEFAULT)
                    if (context != null) {
                        val editor = context.getSharedPreferences("meg_idcard_quality", Context.MODE_PRIVATE).edit()
                        editor.putString("key_uuid", uuid)
                        editor.apply()
                    }
                }

                // Locked on the LicenceProvider class, so concurrent runs of this task never
                // call nativeGetContext at the same time.
                val contextStr = synchronized(LicenceProvider::class.java) {
                    IDCardDetect.nativeGetContext(uuid, "MegIDCardQuality 1.4.0A")
                }

                var licenses: HashMap<Any?, Any?>? = null
                // Locking on the agent keeps its context and components steady while the body is
                // built, sent and parsed.
                synchronized(agent) {
                    // Request body: each manager's context string, joined by '$'.
                    val requestBody: String?
                    if (agent.context == null || agent.components.size == 0) {
                        // With a null body, the write below throws, and the generic catch turns
                        // that into a null response, so no licenses are built.
                        requestBody = null
                    } else {
                        agent.context = agent.context.applicationContext
                        val builder = StringBuilder()
                        for (manager in agent.components) {
                            builder.append(manager.getStringValue(contextStr))
                            builder.append('$')
                        }
                        val joined = builder.toString()
                        // Drops the trailing '$'; example: strings a and b give "a$b$", sent as
                        // "a$b".
                        requestBody = joined.substring(0, joined.length - 1)
                    }

                    // Any failure here yields null instead of leaving the IO block, so a network
                    // error alone never reaches the outer catch or its toast.
                    val responseText: String? = try {
                        SdkUtils.trustAllCertificates()
                        val connection = URL(agent.baseUrl).openConnection() as HttpsURLConnection
                        connection.connectTimeout = 5000
                        connection.readTimeout = 5000
                        connection.requestMethod = "POST"
                        connection.setRequestProperty("Content-type", "text/plain")
                        connection.setRequestProperty("User-Agent", agent.userAgent)
                        val stream = BufferedOutputStream(connection.outputStream)
                        stream.write(requestBody!!.toByteArray())
                        stream.close()
                        val reader = BufferedReader(InputStreamReader(connection.inputStream))
                        val builder = StringBuilder()
                        // Lines are appended without separators, so a multi-line reply becomes one
                        // string before splitting.
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                        reader.close()
                        connection.disconnect()
                        builder.toString()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    // Response: one license per manager, joined by '$'.
                    if (responseText != null && agent.context != null) {
                        // The '$' is escaped because a bare '$' in a regex matches end of input.
                        val parts = Pattern.compile("\\$").split(responseText)
                        // Licenses are kept only when there is exactly one part per component;
                        // example: two components and "x$y" map the first name to
                        // getLongValue("x") and the second to getLongValue("y"), while "x" alone
                        // gives no map.
                        if (parts.size == agent.components.size) {
                            agent.context = agent.context.applicationContext
                            val map = HashMap<Any?, Any?>(parts.size)
                            licenses = map
                            for (i in 0 until agent.components.size) {
                                map[agent.components[i].name] = agent.components[i].getLongValue(parts[i])
                            }
                        }
                    }
                }
                licenses
            }
            fragment.dismissLoading()
            val intent = Intent(fragment.requireContext(), IDCardDetectActivity::class.java)
            fragment.startActivityForResult(intent, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissLoading()
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(StringRes2.id_auth_ocr_init_fail),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
