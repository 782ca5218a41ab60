/*
 * Downloads a URL into a file on a background task and reports progress, the finished file or an
 * error through a DownloadCallback. startDownload makes the HTTP request, returns an existing file
 * that passes the IntegrityValidator, and otherwise recreates the file and copies the body in 16
 * KB chunks. While copying, it updates one shared DownloadProgress and publishes it at intervals.
 * The task handle is kept so that cancel forwards to the most recent task, and Builder requires
 * url and outputFile before construction.
 */
package com.ralranix.agri.v4.operation.app.update

import app.task.BackgroundTask
import app.task.Tasks
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class SimpleFileDownloader(
    val url: String,
    private val outputFile: File,
    private val validator: IntegrityValidator?
) {

    private val progressIntervalMs = 500
    private var currentTask: BackgroundTask<*,*>? = null

    fun cancel() {
        currentTask?.cancel()
    }

    fun startDownload(callback: DownloadCallback) {
        // The request runs before the existing-file check, so a valid file already on disk is
        // returned only after a successful response.
        currentTask = Tasks.background<DownloadProgress, File> { handler ->
            OkHttpClient.Builder().build().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Http " + response.code)
            }
            val body = response.body ?: throw IOException("No Body")
            // OkHttp reports -1 when the length is unknown, and the later length checks apply only
            // when totalBytes is above zero.
            var totalBytes = body.contentLength()
            if (outputFile.exists()) {
                // An existing file is kept only when a validator is set and accepts it; with no
                // validator, null is not true, so the file is deleted and fetched again.
                if (validator?.validate(outputFile) == true) {
                    return@background outputFile
                }
                outputFile.delete()
            }
            if (!outputFile.parentFile.exists() && !outputFile.parentFile.mkdirs()) {
                throw IOException("Failed to make directory")
            }
            if (!outputFile.createNewFile()) {
                throw IOException("Failed to create file")
            }

            body.byteStream().use { inputStream ->
                // Without a content length, fall back to what the stream reports as available
                if (totalBytes == 0L) {
                    totalBytes = inputStream.available().toLong()
                }
                FileOutputStream(outputFile).use { fileOutputStream ->
                    val downloadProgress = DownloadProgress()
                    var lastTime = System.currentTimeMillis()
                    var read: Int
                    var totalRead = 0L
                    val b = ByteArray(1024 * 16)
                    while (inputStream.read(b).also { read = it } != -1) {
                        fileOutputStream.write(b, 0, read)
                        totalRead += read
                        downloadProgress.addBytes(read)
                        // Progress is published only after more than 500 ms since the last
                        // publish, and each publish passes the same DownloadProgress instance with
                        // its fields overwritten.
                        if ((System.currentTimeMillis() - lastTime) > progressIntervalMs) {
                            downloadProgress.bytesDone = totalRead
                            downloadProgress.totalBytes = totalBytes
                            handler.publishProgress(downloadProgress)
                            lastTime = System.currentTimeMillis()
                        }
                        // With a known length, the loop ends as soon as totalRead reaches
                        // totalBytes; for example, with 1000 expected bytes it stops after the
                        // read that brings totalRead to 1000, without waiting for -1.
                        if (totalBytes > 0L && !(totalRead < totalBytes && inputStream.available() > -1)) {
                            break
                        }
                    }
                }
            }
            // This check is skipped when the length is unknown or zero.
            if (totalBytes > 0L && outputFile.length() != totalBytes) {
                throw IOException("Invalid file length")
            }
            // A null validator gives null, which is not false, so the check passes.
            if (validator?.validate(outputFile)  == false) throw IOException("file integrity check failure")
            return@background outputFile
            }
        }
            .onProgress { progress ->
                callback.onProgress(progress)
            }
            .onResult { file -> callback.onComplete(file) }
            .onError { throwable -> callback.onError(throwable) }
            .start()
    }

    /**
     * Holds the byte counts set by the downloader and a transfer speed sampled by addBytes.
     */
    class DownloadProgress {
        private val intervalMs = 3000
        private var lastSampleTime: Long = 0
        private var bytesSinceSample: Long = 0

        var totalBytes: Long = 0
        var bytesDone: Long = 0
        private var speed: Long = 0

        fun getPercent(): Double {
            if (totalBytes == 0L) {
                return 0.0
            }
            // For example, 250 of 1000 bytes gives 25.0.
            return (bytesDone * 100.0).div(totalBytes)
        }

        fun getPercentInt(): Int {
            if (totalBytes == 0L) {
                return 0
            }
            // Integer division truncates, so 999 of 1000 bytes gives 99.
            return (100 * bytesDone / totalBytes).toInt()
        }

        fun addBytes(bytes: Int) {
            bytesSinceSample += bytes.toLong()
            val currentTime = System.currentTimeMillis()
            // lastSampleTime starts at 0, so the first call always samples. After that, bytes are
            // summed for over 3000 ms; for example, 3,200,000 bytes over 3200 ms gives a speed of
            // 1,000,000 bytes per second.
            if ((currentTime - lastSampleTime) > intervalMs) {
                val timeDelta = currentTime - lastSampleTime
                speed = if (timeDelta == 0L) {
                    0
                } else {
                    (bytesSinceSample.toDouble() * 1000 / timeDelta).toLong()
                }
                bytesSinceSample = 0
                lastSampleTime = currentTime
            }
        }
    }

    interface IntegrityValidator {
        fun validate(file: File): Boolean
    }

    interface DownloadCallback {
        fun onProgress(progress: DownloadProgress?)
        fun onError(e: Throwable?)
        fun onComplete(file: File?)
    }

    class Builder {
        private var url: String? = null
        private var outputFile: File? = null
        private var validator: IntegrityValidator? = null
        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setOutputFile(outputFile: File): Builder {
            this.outputFile = outputFile
            return this
        }

        fun setValidator(validator: IntegrityValidator?): Builder {
            this.validator = validator
            return this
        }

        /**
         * Throws IllegalArgumentException if url or outputFile was never set, while validator may
         * stay null.
         */
        fun build(): SimpleFileDownloader {
            return SimpleFileDownloader(
                url ?: throw  IllegalArgumentException("Need url"),
                outputFile ?: throw  IllegalArgumentException("Need file"),
                validator
            )
        }
    }
}
