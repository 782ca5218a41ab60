/*
 * Connects to a TCP server on localhost port 8037 and writes each packet's bytes to it. Every
 * non-empty UTF-8 line read back becomes a BytesPayload passed to onReceived. open creates the
 * socket and starts a receiver thread running receiveLoop, send writes under writeLock from any
 * caller, and close tears the socket down and interrupts that thread. The connected flag, the
 * socket state and failureCount together decide isOpen, which both send and the receive loop
 * check.
 */
package com.ralranix.session.link.iot

import app.iot.session.BytesPayload
import f.n.j.endpoint.AbstractConnection
import f.n.j.flag.DebugFlags
import f.n.j.transport.Packet
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.locks.ReentrantLock

class IotEmuLink : AbstractConnection () {
    private var socket: Socket? = null
    private var connected = false
    private val receiveTask = Runnable {
        receiveLoop()
    }
    private var receiverThread: Thread? = null
    private val writeLock = ReentrantLock(false)
    /**
     * Counts failed sends, and isOpen reports false once it reaches 5. open resets it to 0, and a
     * failure more than 30 s after the previous one restarts it at 1.
     */
    private var failureCount = 0
    private var lastActivityTime: Long = 0
    private var lastFailureTime = System.currentTimeMillis()

    private fun receiveLoop() {
        try {
            if (DebugFlags.enabled) {
                logMessage("start receive thread")
            }
            val input = BufferedReader(
                InputStreamReader(
                    this.socket!!.getInputStream(), Charsets.UTF_8
                ), 8192
            )
            // Exits when isOpen() turns false, at end of stream, or when an InterruptedException or
            // IOException escapes a catch handler's sleep or the reader setup.
            while (true) {
                try {
                    if (!isOpen()) {
                        break
                    }
                    val line = input.readLine()
                    // A null line means the remote side closed the stream, so the link is marked
                    // lost. An empty line backs off 100 ms and checks isOpen() again.
                    if (line == null) {
                        this.connected = false
                        break
                    }
                    if (line.isNotEmpty()) {
                        onReceived(BytesPayload(line.toByteArray(Charsets.UTF_8)), null)
                    } else {
                        Thread.sleep(100L)
                    }
                } catch (e: SocketException) {
                    // This message is expected when close() closes the socket under a blocked
                    // readLine, so it is not printed. After the sleep, isOpen() is false and the
                    // loop ends, unless close's interrupt breaks the sleep and the outer handler
                    // ends it.
                    if (e.message != "Socket closed") {
                        e.printStackTrace()
                    }
                    Thread.sleep(1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Thread.sleep(1000L)
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            this.connected = false
        } catch (e: IOException) {
            e.printStackTrace()
            this.connected = false
        }
    }

    @Throws(IOException::class)
    override fun send(pack: Packet) {
        if (!isOpen()) {
            throw IOException("Link is closed")
        }
        val startTime = System.currentTimeMillis()
        try {
            // The lock stops packets from concurrent callers interleaving on the stream. If
            // writeBytes returns early on a closed or shut-down socket, the send still counts as a
            // success.
            this@IotEmuLink.writeLock.lock()
            val buffer = pack.buffer
            writeBytes(buffer, 0, buffer.size)
            lastActivityTime = startTime
        } catch (ex: Exception) {
            // Failures at 0, 1, 2, 3 and 4 s bring failureCount to 5 and close the link. A failure
            // 31 s after the previous one resets the count, leaving it at 1.
            if (startTime - lastFailureTime > 30000) {
                failureCount = 0
            }
            failureCount++
            lastFailureTime = System.currentTimeMillis()
            throw IOException(ex)
        } finally {
            this@IotEmuLink.writeLock.unlock()
        }
    }

    override fun close() {
        logMessage("RemoteLink close start")
        val currentSocket = socket
        val currentReceiverThread = receiverThread
        if (currentSocket != null && currentSocket.isConnected) {
            // Cleared first so that send and the receive loop see isOpen() as false during
            // teardown. Each step runs in runQuietly, so one failing step does not skip the rest.
            connected = false
            runQuietly {
                if (currentSocket.isInputShutdown.not()) {
                    currentSocket.shutdownInput()
                }
            }
            runQuietly {
                if (currentSocket.isOutputShutdown.not()) {
                    currentSocket.shutdownOutput()
                }
            }
            runQuietly {
                currentSocket.close()
            }
        }
        if (currentReceiverThread != null) {
            runQuietly {
                currentReceiverThread.interrupt()
                currentReceiverThread.join(50L)
            }
        }
        logMessage("RemoteLink close end")
    }

    private fun runQuietly(callable: () -> Unit) {
        try {
            callable()
        } catch (unused: Exception) {
        }
    }

    override fun isOpen(): Boolean {
        val s = socket
        // Any one false condition, such as a fifth recorded send failure, makes send throw and
        // ends the receive loop at its next check.
        return (s != null) && connected && s.isConnected && s.isClosed.not() && failureCount < 5
    }

    private fun startReceiver() {
        receiverThread = Thread(receiveTask)
        receiverThread!!.start()
    }

    @Throws(IOException::class)
    private fun writeBytes(bytes: ByteArray, offset: Int, length: Int) {
        val currSocket: Socket? = socket
        if (currSocket == null || currSocket.isClosed) {
            return
        }
        if (currSocket.isOutputShutdown) {
            return
        }
        val outputStream: OutputStream? = currSocket.getOutputStream()
        if (outputStream != null) {
            outputStream.write(bytes, offset, length)
            outputStream.flush()
        }
    }

    override fun open() {
        // Thrown before the try, so it reaches the caller, while connection errors below are
        // caught and only leave connected false.
        if (isOpen()) {
            throw IOException("already open")
        }
        try {
            // Releases any earlier socket and receiver thread, such as ones left after
            // failureCount reached 5.
            close()
            val start = System.currentTimeMillis()
            socket = Socket(InetAddress.getByName("localhost"), 8037)
            socket!!.keepAlive = true
            connected = true
            logMessage("connect iot socket success: " + (System.currentTimeMillis() - start))
            failureCount = 0
            // Starts only after connected is true, because receiveLoop exits at once while
            // isOpen() is false.
            startReceiver()
        } catch (e: InterruptedException) {
            connected = false
        } catch (e: IOException) {
            connected = false
        }
    }

    companion object
}
