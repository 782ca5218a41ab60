/*
 * Downloads one osmdroid map tile over HTTP with an OkHttp client, stores the raw bytes in the
 * given filesystem cache with an expiry time, and decodes the same bytes into a Drawable.
 * downloadTile drives this flow. computeExpirationTime picks the expiry from, in order, a
 * configuration override, the Cache-Control max-age, the Expires header, or a seven-day default,
 * using the two header parsers below it. Download failures are counted in
 * Counters.tileDownloadErrors and give null. A low-memory signal is counted in Counters.countOOM
 * and rethrown as CantContinueException.
 */
package com.ralranix.support.map.osmdroid.util

import android.graphics.drawable.Drawable
import app.endpoints.Backend
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.modules.CantContinueException
import org.osmdroid.tileprovider.modules.IFilesystemCache
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.util.Counters
import org.osmdroid.util.MapTileIndex

class OKHttpTileDownloader {

    /**
     * One client is built per downloader instance, and every request it makes passes through the
     * Backend interceptor before reaching the network.
     */
    private val httpClient = OkHttpClient.Builder().addInterceptor(Backend()).build()

    @Throws(CantContinueException::class)
    fun downloadTile(
        pMapTileIndex: Long,
        pAttempt: Int,
        targetUrl: String,
        pFilesystemCache: IFilesystemCache,
        pTileSource: OnlineTileSourceBase
    ): Drawable? {
        var result: Drawable? = null
        var drawableDataBytes: ByteArray? = null
        try {
            logDebug {
                "Downloading Tile ${MapTileIndex.toString(pMapTileIndex)}, url=$targetUrl"
            }
            val request = Request.Builder()
                .url(targetUrl)
                .build()
            // execute() is synchronous, so this call blocks the calling thread until headers
            // arrive or an exception is thrown.
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val body = response.body
                if (body == null) {
                    logDebug { "Download Tile ${MapTileIndex.toString(pMapTileIndex)} Fail: No Body" }
                    Counters.tileDownloadErrors++
                    return null
                }
                // The whole body is read into memory once, so the same bytes can be written to the
                // cache and then decoded; the use block closes the network stream afterwards.
                drawableDataBytes = body.byteStream().use { stream ->
                    return@use stream.readBytes()
                }
                // A ByteArrayInputStream supports mark and reset, with its mark starting at
                // position 0, which is what lets the later reset() rewind to the first byte.
                val drawableStream = ByteArrayInputStream(drawableDataBytes)
                try {
                    drawableStream.use { stream ->
                        // 2. 缓存文件
                        val now = System.currentTimeMillis()
                        // Either header may be null, and the expiry helpers treat a null or empty
                        // header as absent.
                        val expirationTime: Long = computeExpirationTime(
                            response.header("Expires"),
                            response.header("Cache-Control"),
                            now
                        )
                        val drawableDataSize = drawableDataBytes.size
                        logDebug { "Download Tile OK, size=$drawableDataSize, expirationTime=$expirationTime" }
                        pFilesystemCache.saveFile(pTileSource, pMapTileIndex, stream, expirationTime)
                        // Rewinds to byte 0 after saveFile has read the stream, so getDrawable
                        // sees the complete tile instead of starting wherever the cache left the
                        // position.
                        stream.reset()
                        // 3. 生成Drawable
                        result = pTileSource.getDrawable(stream)
                    }
                } catch (e: Throwable) {
                    // release the body and the stream before the error is handled below
                    try {
                        body.close()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        drawableStream.close()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Rethrowing lets the outer catch blocks classify the failure, so for example
                    // a LowMemoryException raised while decoding still ends as
                    // CantContinueException.
                    throw e
                }
                body.close()
                drawableStream.close()
                return result
            } else {
                logDebug { "Download Tile ${MapTileIndex.toString(pMapTileIndex)} Fail: ${response.code} ${response.message}" }
                // A non-2xx response may still carry a body, and closing it lets the connection be
                // released.
                response.body?.close()
                Counters.tileDownloadErrors++
                return null
            }
        } catch (e: UnknownHostException) {
            Counters.tileDownloadErrors++
            logDebug {
                "UnknownHostException downloading MapTile: ${
                    MapTileIndex.toString(
                        pMapTileIndex
                    )
                } : $e"
            }
        } catch (e: BitmapTileSourceBase.LowMemoryException) {
            // low memory condition, stop all download threads and end
            Counters.countOOM++
            logDebug {
                "LowMemoryException downloading MapTile: ${
                    MapTileIndex.toString(
                        pMapTileIndex
                    )
                } : $e"
            }
            // Only this branch leaves the method by throwing; every other failure falls through to
            // return null.
            throw CantContinueException(e)
        } catch (e: FileNotFoundException) {
            Counters.tileDownloadErrors++
            logDebug {
                "Tile not found: ${MapTileIndex.toString(pMapTileIndex)} : $e"
            }
        } catch (e: IOException) {
            Counters.tileDownloadErrors++
            logDebug {
                "IOException downloading MapTile: ${MapTileIndex.toString(pMapTileIndex)} : $e"
            }
        } catch (e: Throwable) {
            Counters.tileDownloadErrors++
            logDebug {
                "Error downloading MapTile: ${MapTileIndex.toString(pMapTileIndex)}"
            }
        }
        return null
    }

    private fun computeExpirationTime(
        pHttpExpiresHeader: String?,
        pCacheControlHeader: String?,
        pNow: Long
    ): Long {
        // The override is a duration in milliseconds added to now, and it skips the extended
        // duration entirely; for example, an override of 3600000 at now=1000 gives 3601000.
        val configuration = Configuration.getInstance()
        // Override if we have it in configuration
        val configurationOverride = configuration.expirationOverrideDuration
        if (configurationOverride != null) {
            return pNow + configurationOverride
        }
        val expirationExtendedDuration = configuration.expirationExtendedDuration
        // Use cache control header if we have it otherwise Expires header
        val cacheControlMaxAge = parseCacheControlMaxAge(pCacheControlHeader)
        if (cacheControlMaxAge != null) {
            // max-age is in seconds, so "max-age=600" with an extended duration of 0 gives
            // now+600000.
            return pNow + (cacheControlMaxAge * 1000) + expirationExtendedDuration
        }
        val httpExpiresTime = getHttpExpiresTime(pHttpExpiresHeader)
        if (httpExpiresTime != null) {
            // Expires is already an absolute time, so now is not added here.
            return httpExpiresTime + expirationExtendedDuration
        }
        // No configuration or http response for an expiry value, use a default of 7 days
        return pNow + 604800000L + expirationExtendedDuration
    }

    private fun parseCacheControlMaxAge(pCacheControlHeader: String?): Long? {
        if (pCacheControlHeader != null && pCacheControlHeader.isNotEmpty()) {
            // some basic parsing of the cache control tag
            // NOTE : Only supporting the max-age variant at the moment
            try {
                // Splits only on a comma followed by a space, so "public,max-age=600" stays one
                // part, fails the prefix test below, and results in null.
                val cacheControlParts =
                    pCacheControlHeader.split(", ".toRegex(), limit = 0).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (next in cacheControlParts) {
                    if (next.indexOf("max-age=") == 0) {
                        // substring(8) skips the "max-age=" prefix; a non-numeric value throws
                        // NumberFormatException, which is caught below and leads to null.
                        return next.substring(8).toLong()
                    }
                }
            } catch (ex: Exception) {
                if (Configuration.getInstance().isDebugMapTileDownloader) {
                    logDebug {
                        "Unable to parse cache control tag for tile, server returned $pCacheControlHeader"
                    }
                }
            }
        }
        return null
    }

    private fun getHttpExpiresTime(pHttpExpiresHeader: String?): Long? {
        var result: Long? = null
        if (pHttpExpiresHeader != null && pHttpExpiresHeader.isNotEmpty()) {
            try {
                // A value the configured date format cannot read throws, which is caught below,
                // and result stays null.
                val d = Configuration.getInstance().httpHeaderDateTimeFormat.parse(pHttpExpiresHeader)
                result = d.time
            } catch (ex: Exception) {
                if (Configuration.getInstance().isDebugMapTileDownloader) {
                    logDebug {
                        "Unable to parse expiration tag for tile, server returned $pHttpExpiresHeader"
                    }
                }
            }
        }
        return result
    }

    /**
     * The body is empty, so the message lambdas passed in are never invoked, and their strings are
     * never built.
     */
    private fun logDebug(pMessage: () -> String) {
    }
}
