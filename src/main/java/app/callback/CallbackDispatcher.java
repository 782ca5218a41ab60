/*
 * Drives every registered Callback2 from a single background thread that ticks them all and then
 * sleeps 200 ms. The first register call starts the loop on a new single-thread executor, and stop
 * clears running and shuts the executor down. A generation counter makes a loop exit once a newer
 * one has been started. register and run share the callbacks list under its own monitor.
 */
package app.callback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回调事件分发及处理
 */
public final class CallbackDispatcher implements Runnable {

    /**
     * Guarded by its own monitor. run holds that monitor for a whole tick pass, so register blocks
     * until the pass ends.
     */
    private ArrayList<Callback2> callbacks = new ArrayList<>();
    private volatile boolean running;
    private volatile int generation;
    private ExecutorService executor;

    public final void stop() {
        try {
            // Clearing running before the shutdown lets the loop leave at its next check. shutdown
            // does not interrupt the sleep, so the loop can wait up to 200 ms before it sees the
            // change.
            running = false;
            ExecutorService currentExecutor = executor;
            if (currentExecutor != null) {
                currentExecutor.shutdown();
            }
        } catch (Throwable ignored) {
        }
        // The executor is dropped even if shutdown threw, so the next register creates a new one.
        executor = null;
    }

    public final void register(Callback2 callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        synchronized (callbacks) {
            // A callback that is already registered, judged by equals, is not added a second time.
            if (callbacks.contains(callBack)) {
                return;
            }
            callbacks.add(callBack);
        }
        // While the loop runs, the new callback is simply picked up on the next pass.
        if (running) {
            return;
        }
        this.running = true;
        // Bumping the generation makes a loop from an earlier executor, still in its sleep, exit
        // at its next check instead of ticking beside the new one.
        generation++;
        ExecutorService localExecutorService = executor;
        if (localExecutorService != null) {
            localExecutorService.shutdown();
        }
        executor = Executors.newSingleThreadExecutor();
        ExecutorService service = executor;
        if (service != null) {
            service.execute(this);
        }

    }


    /**
     * Ticks every registered callback every 200 ms.
     */
    @Override
    public void run() {
        final int myGeneration = generation;
        try {
            // The loop ends when stop clears running or when a later start changes the generation.
            while (running && generation == myGeneration) {
                synchronized (callbacks) {
                    Iterator<Callback2> iterator = callbacks.iterator();

                    while (iterator.hasNext()) {
                        Callback2 callback = iterator.next();
                        try {
                            callback.onTick();
                        } catch (RuntimeException ignored) {
                            // One failing callback does not stop the others.
                        }
                    }
                }

                // The sleep happens outside the lock, so register can add callbacks during the
                // pause; ticks are 200 ms apart plus the time each pass takes.
                Thread.sleep(200L);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop, and the checked InterruptedException is rethrown
            // unwrapped out of run.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
