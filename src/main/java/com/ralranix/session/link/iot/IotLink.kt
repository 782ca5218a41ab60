/*
 * Keeps one TCP connection to the relay on port 8037 and moves data both ways over it. send writes
 * a packet's bytes under a lock. A background thread that open starts reads newline-delimited
 * UTF-8 text and passes each non-empty line to onReceived and notifyWrite. open must succeed
 * before send, because send throws unless isOpen is true. The opened flag, the socket and
 * failureCount are shared by send, the receiver thread and close. isOpen combines them, so an
 * ended stream, a closed socket or five send failures in a row, each within 30 s of the one
 * before, all make the link count as closed.
 */
package com.ralranix.session.link.iot

import app.iot.session.BytesPayload
import f.n.j.endpoint.AbstractConnection
import f.n.j.flag.DebugFlags
import f.n.j.transport.Packet

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.locks.ReentrantLock

class IotLink: AbstractConnection(){
    var socket: Socket? = null
    var opened = false
    var receiverThread: Thread? = null
    /**
     * Counts send failures. A successful open resets it to 0, and so does a failure that comes
     * more than 30 s after the previous error. isOpen reports false once it reaches 5.
     */
    var failureCount = 0
    var lastSendTime = 0L
    /**
     * Set when the link is created, so the 30 s window for the first failure is measured from
     * construction.
     */
    var lastErrorTime = System.currentTimeMillis()
    /**
     * Serializes writes from concurrent callers so the bytes of two packets never interleave on
     * the stream.
     */
    private val sendLock = ReentrantLock(false)
    override fun send(pack: Packet) {
        if (!isOpen()) {
            throw IOException("Link is closed")
        }
        val time = System.currentTimeMillis()
        try {
            sendLock.lock()
            val buff = pack.buffer
            writeBytes(buff, 0, buff.size)
            // writeBytes returns without writing when the socket is missing, closed or shut for
            // output, so this records the time of the attempt even then.
            lastSendTime = time
        } catch (e: Exception) {
            // Example: failures at 0 s, 10 s and 50 s give counts 1, 2 and then 1, because 40 s
            // passed since the previous error.
            if (time - lastErrorTime > 30000) {
                failureCount = 0;
            }
            failureCount++;
            lastErrorTime = System.currentTimeMillis()
            // Any failure reaches the caller as an IOException. The lock is still released in
            // finally.
            throw IOException(e)
        } finally {
            sendLock.unlock()
        }
    }

    override fun open() {
        if(isOpen()){
            throw IOException("already open")
        }
        try {
            // Tears down any socket and receiver thread left from an earlier connection before a
            // new socket replaces the field.
            close()
            val start = System.currentTimeMillis()
            // The relay's host is a setting (system property "iot.relay.host"), so a run can point it here.
            socket = Socket(InetAddress.getByName(System.getProperty("iot.relay.host", "api.iot.example")), 8037)
            socket?.apply {
                keepAlive = true
            }
            opened = true
            logMessage("connect iot socket success: ${(System.currentTimeMillis() - start)}")
            failureCount = 0
            // The receiver starts only after opened is true, because its loop ends at once while
            // isOpen is false.
            startReceiver()
        } catch (e: InterruptedException) {
            opened = false
        } catch (e: IOException) {
            opened = false
        }
    }
    override fun close() {
        logMessage("RemoteLink close start");
        val socket = this.socket
        val receiverThread = this.receiverThread
        // Shutdown runs only for a socket that was connected. Each step sits in runQuietly, so a
        // failing step does not stop the later ones.
        if (socket != null && socket.isConnected) {
            opened = false
            runQuietly {
                if (!socket.isInputShutdown) {
                    socket.shutdownInput()
                }
            }
            runQuietly {
                if (!socket.isOutputShutdown) {
                    socket.shutdownOutput()
                }
            }
            runQuietly {
                socket.close()
            }
        }
        // Waits at most 50 ms for the receiver, so close can return while that thread is still
        // running.
        if (receiverThread != null) {
            runQuietly {
                receiverThread.interrupt()
                receiverThread.join(50)
            }
        }
        logMessage("RemoteLink close end")
    }
    /**
     * Swallows any Exception from action. Errors still propagate.
     */
    fun runQuietly(action: () -> Unit) {
        try {
            action()
        } catch (t: Exception) {
            // do nothing
        }
    }

    override fun isOpen(): Boolean {
        val socket = this.socket ?: return false
        return (this.opened && socket.isConnected && !socket.isClosed && failureCount < 5)
    }
    fun startReceiver(){
        receiverThread = Thread(receiveTask)
        receiverThread?.start()
    }
    private val receiveTask = Runnable {
        try {
            if(DebugFlags.enabled){
                logMessage("start receive thread")
            }
            // socket!! depends on open having assigned the socket before it starts this thread.
            val reader = BufferedReader(InputStreamReader(socket!!.inputStream, "UTF-8"), 8192)
            while (isOpen()) {
                try {
                    val line = reader.readLine()
                    // A null (end of stream) marks the link closed. An empty line sleeps 100 ms
                    // and loops again until isOpen turns false.
                    if (line == null) {
                        opened = false
                    } else if (line.isNotEmpty()) {
                        // Each line is re-encoded to UTF-8 bytes, without its line terminator, for
                        // both listeners.
                        onReceived(BytesPayload(line.toByteArray(Charsets.UTF_8)), null)
                        notifyWrite(line.toByteArray(Charsets.UTF_8), 0, line.toByteArray(Charsets.UTF_8).size, null)
                    } else {
                        Thread.sleep(100)
                    }
                } catch (e: SocketException) {
                    // After close, a "Socket closed" message is expected, so it is not printed. In
                    // every case the thread waits 1 s and the loop checks isOpen again.
                    if(e.message != "Socket closed"){
                        e.printStackTrace()
                    }
                    Thread.sleep(1000) // 1秒
                } catch (e: Exception) {
                    e.printStackTrace()
                    Thread.sleep(1000) // 1秒
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            opened = false
        } catch (e: IOException) {
            e.printStackTrace()
            opened = false
        }
    }
    /**
     * Writes and flushes the given range in one call. It returns silently if the socket is null,
     * closed or shut down for output.
     */
    fun writeBytes(data: ByteArray, offset: Int, size: Int) {
        socket?.apply {
            if(!isClosed && !isOutputShutdown){
                getOutputStream()?.let {
                    it.write(data, offset, size)
                    it.flush()
                }
            }
        }
    }
    companion object
}
