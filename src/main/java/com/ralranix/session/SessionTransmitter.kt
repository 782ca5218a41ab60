/*
 * Queues request calls handed back through onComplete and sends their packets over the bound
 * session's connection from one background thread. Calls with queueFirst set go to queuedCalls and
 * all others to pendingCalls. Each loop pass refills readyCalls and sendingCalls from those
 * queues, dropping stale calls, then sends one call from each. All four queues are guarded by
 * synchronized(this), so onComplete and addPendingCall may be called from any thread. Without
 * bindSession, every send throws and the same call is retried on each pass.
 */
package com.ralranix.session

import f.n.j.transport.RequestBuilder
import f.n.j.transport.RequestCallback
import f.n.j.transport.Session
import java.io.IOException

class SessionTransmitter : RequestCallback {
    private val loopTask = Runnable { processLoop() }
    private var running = false
    private val pendingCalls = ArrayDeque<RequestBuilder<*>>(30)
    private val queuedCalls = ArrayDeque<RequestBuilder<*>>(10)
    private val readyCalls = ArrayDeque<RequestBuilder<*>>(5)
    private val sendingCalls = ArrayDeque<RequestBuilder<*>>(10)
    var session: Session? = null
    private var thread: Thread? = null
    private var sendLimit = 10

    /**
     * Each pass sends at most one call from readyCalls and one from sendingCalls, then sleeps 30
     * ms, a failed pass too. Any exception, including a missing session, is logged and the loop
     * continues until running is false.
     */
    private fun processLoop() {
        while (running) {
            try {
                fillReadyQueue()
                fillSendingQueue()
                synchronized(this) {
                    val readyIt = readyCalls.iterator()
                    if (readyIt.hasNext()) {
                        // If sendCall throws, remove is skipped, so the call stays at the head and
                        // is retried on the next pass 30 ms later; the sendingCalls step is also
                        // skipped for that pass.
                        sendCall(readyIt.next())
                        readyIt.remove()
                    }
                    val sendingIt = sendingCalls.iterator()
                    if (sendingIt.hasNext()) {
                        sendCall(sendingIt.next())
                        sendingIt.remove()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            runSafely { Thread.sleep(30L) }
        }
    }

    private fun fillSendingQueue() {
        synchronized(this) {
            // Refills only after the previous batch has been fully sent, taking at most 5 calls in
            // arrival order.
            if (sendingCalls.isEmpty()) {
                val it = pendingCalls.iterator()
                while (it.hasNext()) {
                    if (this.sendingCalls.size >= 5) break
                    val call = it.next()
                    // Keeps a call only if its timeout, in epoch seconds, is less than 2 s behind
                    // now: at now 1000 s, timeout 999 is kept and 998 is dropped. Stale calls are
                    // still removed from pendingCalls, so they are discarded.
                    if (System.currentTimeMillis() / 1000 - call.build().timeout < 2) {
                        this.sendingCalls.add(call)
                    }
                    it.remove()
                }
            }
        }
    }

    private fun fillReadyQueue() {
        synchronized(this) {
            val readyIt = this.queuedCalls.iterator()
            if (this.readyCalls.isEmpty()) {
                // Same staleness rule as fillSendingQueue, but in batches of at most 2.
                while (readyIt.hasNext() && this.readyCalls.size < 2) {
                    val call = readyIt.next()
                    if (System.currentTimeMillis() / 1000 - call.build().timeout < 2) {
                        this.readyCalls.add(call)
                    }
                    readyIt.remove()
                }
            }
        }
    }

    override fun onComplete(call: RequestBuilder<*>, queueFirst: Boolean) {
        if (queueFirst) {
            synchronized(this) {
                this.queuedCalls.add(call)
            }
        } else {
            addPendingCall(call)
        }
    }

    fun addPendingCall(call: RequestBuilder<*>) {
        synchronized(this) {
            this.pendingCalls.add(call)
        }
    }

    @Throws(IOException::class)
    private fun sendCall(call: RequestBuilder<*>) {
        val builder = call.build()
        (this.session ?: throw NullPointerException("session == null")).connection.send(
            builder.packet
        )
        call.isCacheable
    }

    fun bindSession(session: Session) {
        this.session = session
    }

    fun start() {
        synchronized(this) {
            if (!this.running || this.thread == null) {
                this.running = true
                this.thread = Thread(this.loopTask)
                this.thread?.start()
            }
        }
    }

    fun stop() {
        // The loop sees running false only after its current pass; interrupt cuts the 30 ms sleep
        // short, and join waits at most 50 ms.
        this.running = false
        runSafely {
            thread?.interrupt()
            thread?.join(50)
        }
    }

    /**
     * Swallows every Exception, including the InterruptedException that stop causes in the loop's
     * sleep.
     */
    fun runSafely(callable:() -> Unit) {
        try {
            callable()
        } catch (unused: Exception) {
        }
    }
}
