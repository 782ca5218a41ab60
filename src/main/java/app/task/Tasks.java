/*
 * Builds tasks and timers from Kotlin lambdas, and holds the global thread preference that
 * BackgroundTask reads. TaskFactory does the construction; the static methods below all forward to
 * it, with several names for each kind. None of them starts what it returns, so the caller must
 * still start a BackgroundTask or IntervalTimer.
 */
package app.task;

import com.ralranix.support.executor.SingleTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Tasks {
    /**
     * Read at every BackgroundTask.start. When true, progress and results are delivered on the
     * Android main thread; when false, on a new thread. Runs that have already started keep the
     * choice they made.
     */
    public static boolean preferMainThread = true;

    public static final TaskFactory Companion = new TaskFactory();

    public static final class TaskFactory {
        public final boolean isPreferMainThread() {
            return preferMainThread;
        }

        /**
         * Builds a raw LambdaTask, so the type parameters are not checked. The lambda receives the
         * task itself.
         */
        public final  <P, R> BackgroundTask<P, R>  newBackgroundTask(Function1<? super BackgroundTask<P, R>, ? extends R> runnable) {
            return new LambdaTask(runnable);
        }

        /**
         * The lambda receives the SingleTask itself when execute3 runs.
         */
        public final <T> SingleTask<T> newSingleTask(Function1<? super SingleTask<?>, ? extends T> runnable) {
            return new LambdaSingleTask(runnable);
        }

        /**
         * The second argument is the repeat period, not a second delay. The timer is returned
         * stopped.
         */
        public final IntervalTimer newIntervalTimer(long initialDelay, long delay, Function2<? super IntervalTimer, ? super IntervalTimer.TickState, Unit> action) {
            return new IntervalTimer(initialDelay, delay, action);
        }
    }

    // Kotlin callers reach the factories as statics, under these names.
    public static <T> SingleTask<T> run(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> start(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> doAsync(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> create(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> newTask(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> createTask(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> task(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> single(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> singleTask(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> createSingleTask(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    public static <T> SingleTask<T> execute(Function1<? super SingleTask<?>, ? extends T> runnable) {
        return Companion.newSingleTask(runnable);
    }

    /**
     * Same as newBackgroundTask; the returned task still needs start().
     */
    public static <P, R> BackgroundTask<P, R> background(Function1<? super BackgroundTask<P, R>, ? extends R> runnable) {
        return Companion.newBackgroundTask(runnable);
    }

    public static <P, R> BackgroundTask<P, R> createProgressTask(Function1<? super BackgroundTask<P, R>, ? extends R> runnable) {
        return Companion.newBackgroundTask(runnable);
    }

    /**
     * These four timer names all build the same stopped timer; call start() on the result to begin
     * ticking.
     */
    public static IntervalTimer interval(long initialDelay, long delay, Function2<? super IntervalTimer, ? super IntervalTimer.TickState, Unit> action) {
        return Companion.newIntervalTimer(initialDelay, delay, action);
    }

    public static IntervalTimer schedule(long initialDelay, long delay, Function2<? super IntervalTimer, ? super IntervalTimer.TickState, Unit> action) {
        return Companion.newIntervalTimer(initialDelay, delay, action);
    }

    public static IntervalTimer createTimer(long initialDelay, long delay, Function2<? super IntervalTimer, ? super IntervalTimer.TickState, Unit> action) {
        return Companion.newIntervalTimer(initialDelay, delay, action);
    }

    public static IntervalTimer createIntervalTimer(long initialDelay, long delay, Function2<? super IntervalTimer, ? super IntervalTimer.TickState, Unit> action) {
        return Companion.newIntervalTimer(initialDelay, delay, action);
    }
}
