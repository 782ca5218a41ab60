/*
 * Keeps service objects in a name-keyed map guarded by a read-write lock, registered by name and
 * read back through typed getters. register takes the write lock, and each getter except
 * landOperator reads one fixed key under the read lock and casts the result. landOperator skips
 * the map and returns LandManager directly. If a getter runs before its key has been registered,
 * it reads null and the cast to a non-null type throws, so registration has to come first.
 */
package app.resource

import f.n.b.c.d.callback.DeviceController
import f.n.b.c.d.o.contracts.EventDispatcher
import f.n.b.c.d.o.contracts.ProfileRegistry
import app.land.lookup.LandQuery
import location.client.LocationProvider
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object ServiceRegistry {
    @JvmField val instance = this

    private val managers = HashMap<String, Any>()
    private val lock = ReentrantReadWriteLock()
    private val writeLock = lock.writeLock()
    private val readLock = lock.readLock()

    @JvmStatic fun register(name: String, manager: Any) {
        writeLock.lock()
        try {
            println("ABC 注册模块：name=$name")
            // Registering a name again replaces the earlier object.
            managers[name] = manager
        } catch (e: Exception) {
            throw java.lang.RuntimeException(e)
        } finally {
            // Releasing in finally frees the write lock even when the put throws.
            writeLock.unlock()
        }
    }

    @JvmStatic val deviceEventManager: EventDispatcher
        public get() {
            // Only the map read happens under the lock; the cast runs after the lock is released.
            val v = readLock.withLock { managers["DeviceEventManager"] } as EventDispatcher
            return v
        }

    @JvmStatic val deviceManager: ProfileRegistry
        public get() {
            val v = readLock.withLock { managers["DeviceManager"] } as ProfileRegistry
            return v
        }

    @JvmStatic val landOperator: LandQuery
        public get() {
            val v = LandManager
            return v
        }

    @JvmStatic val locationManager: LocationProvider
        public get() {
            val v = readLock.withLock { managers["LocationManager"] } as LocationProvider
            return v
        }

    @JvmStatic val sessionManager: DeviceController
        public get() {
            val v = readLock.withLock { managers["SessionManager"] } as DeviceController
            return v
        }
}
