package f.n.j.session;

import f.n.j.transport.TransportTag;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SessionDispatcher implements TransportTag {

    public ExecutorService executor;

    public SessionDispatcher(ExecutorService executor) {
        super();
        // The default pool has no core threads and no thread cap,
        // and idle threads end after 20 s. SynchronousQueue hands each task straight to a thread,
        // so a task with no idle thread starts a new one.
        this.executor = executor
                == null ? new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20, TimeUnit.SECONDS, new SynchronousQueue(), createDefaultThreadFactory$default(this, "Session Dispatcher", false, 2, null)) : executor;
    }

    public SessionDispatcher(ExecutorService executor, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 means the executor was omitted and the default pool is used.
        this((mask & 1) != 0 ? (ExecutorService) null : executor);
    }

    /**
     * Mask bit 1 defaults the name and bit 2 sets daemon to false.
     */
    public static ThreadFactory createDefaultThreadFactory$default(SessionDispatcher dispatcher, String name, boolean daemon, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = "Session Dispatcher";
        }

        if ((mask & 2) != 0) {
            daemon = false;
        }

        return dispatcher.createThreadFactory(name, daemon);
    }

    public final ThreadFactory createThreadFactory(String name, boolean daemon) {
        return (ThreadFactory) (new ThreadFactory() {
            public final Thread newThread(Runnable it) {
                // All threads share one name. Non-daemon threads keep the JVM alive while they
                // run.
                Thread thread = new Thread(it, name);
                thread.setDaemon(daemon);
                return thread;
            }
        });
    }
}
