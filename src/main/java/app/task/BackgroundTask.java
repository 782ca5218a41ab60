/*
 * Runs compute() on an RxJava io thread and delivers its outcome through overridable hooks and
 * optional lambda callbacks. start() wires up a progress stream and a work stream. Results,
 * failures and progress are observed on the Android main thread or on a new thread, as
 * Tasks.preferMainThread says at start time; cancellation is always reported on the main thread.
 * The flags succeeded, failed, cancelled and running record the outcome and decide which hooks
 * fire. A task can be started again once it is no longer running.
 */
package app.task;

import io.reactivex.Scheduler;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.subjects.PublishSubject;

import kotlin.NotImplementedError;

public class BackgroundTask<PROGRESS, RESULT> {
    public Function0<Unit> startCallback;
    public Function0<Unit> cancelCallback;
    public Function1<? super PROGRESS, Unit> progressCallback;
    public Function1<? super RESULT, Unit> resultCallback;
    public Function1<? super Throwable, Unit> errorCallback;
    /**
     * Disposable of the compute stream. It is assigned only after subscribe returns, so it can
     * still be null while compute is already running.
     */
    public Disposable workSubscription;
    public Disposable subscription;
    public boolean succeeded;
    public boolean cancelled;
    public boolean failed;
    public boolean running;
    /**
     * Recreated on each start; progress published while it is null is dropped.
     */
    public PublishSubject<PROGRESS> progressSubject;
    public Object sentinel = new Object() {};

    public void onStart() {

    }

    public void onProgressUpdate(PROGRESS progress) {

    }

    public void onCancelled() {

    }

    public RESULT compute() throws Exception {
        throw new NotImplementedError();
    }

    public void onPostResult(RESULT result) {

    }

    public void onFailure(Throwable t) {

    }

    public final BackgroundTask<PROGRESS, RESULT> onProgress(Function1<? super PROGRESS, Unit> action) {
        this.progressCallback = action;
        return this;
    }

    /**
     * Called from compute on the io thread; the subject hands each value to the progress observer
     * thread. Null values, and calls made before the first start, are dropped.
     */
    public final void publishProgress(PROGRESS progress) {
        if (progress == null) {
            return;
        }
        if (progressSubject != null) {
            progressSubject.onNext(progress);
        }
    }

    public BackgroundTask<PROGRESS, RESULT> start() {
        if (isRunning()) {
            throw new IllegalStateException("already started");
        }
        this.succeeded = false;
        this.cancelled = false;
        this.failed = false;
        this.running = true;

        progressSubject = PublishSubject.create();
        // The observer thread is chosen once per start, so changing Tasks.preferMainThread affects
        // only later runs.
        Scheduler scheduler = Tasks.Companion.isPreferMainThread() ? AndroidSchedulers.mainThread() : Schedulers.newThread();
        final BackgroundTask<PROGRESS, RESULT> that = this;
        // Captured so that doFinally completes this run's subject even if a later start has
        // already replaced progressSubject.
        final PublishSubject<PROGRESS> subject = progressSubject;

        // Subscribed before the work begins, so early publishProgress calls are not lost.
        // Exceptions thrown by the progress hooks are only printed.
        subscription = progressSubject.observeOn(scheduler)
                .subscribe(progress -> dispatchProgress(that, that, progress), t -> logError(t));
        // onStart and startCallback run synchronously on the thread that called start, before
        // compute is scheduled.
        onStart();

        if (startCallback != null) {
            startCallback.invoke();
        }

        // compute runs on the io scheduler. doFinally fires after success, after error, or on
        // disposal, so it also runs when cancel disposes the work.
        workSubscription = Maybe.create(emitter -> BackgroundTask.runWork(that, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Tasks.Companion.isPreferMainThread() ? AndroidSchedulers.mainThread() : Schedulers.newThread())
                .unsubscribeOn(Tasks.Companion.isPreferMainThread() ? AndroidSchedulers.mainThread() : Schedulers.newThread())
                .doFinally(() -> {
                    subject.onComplete();
                    BackgroundTask.onWorkComplete(that);
                })
                .subscribe(result -> BackgroundTask.onWorkSuccess(that, that, result)
                        , throwable -> BackgroundTask.onWorkFailure(that, that, throwable));

        return this;
    }

    public final BackgroundTask<PROGRESS, RESULT> onResult(Function1<? super RESULT, Unit> action) {
        resultCallback = action;
        return this;
    }

    public final BackgroundTask<PROGRESS, RESULT> onError(Function1<? super Throwable, Unit> action) {
        errorCallback = action;
        return this;
    }

    public final BackgroundTask<PROGRESS, RESULT> onCancel(Function0<Unit> action) {
        cancelCallback = action;
        return this;
    }

    /**
     * False before start, after cancel(), and once success or failure has cleared running. The
     * task's own compute() may ask before subscribe has handed back workSubscription.
     */
    public final boolean isRunning() {
        return ((workSubscription == null || !workSubscription.isDisposed()) && running && !cancelled);
    }

    /**
     * cancelled is set first, so a result or error arriving at the same time is ignored by
     * onWorkSuccess and onWorkFailure. Disposing the work triggers doFinally, which reports the
     * cancellation. The flag stays set until the next start.
     */
    public void cancel() {
        cancelled = true;
        if (subscription != null) {
            subscription.dispose();
        }
        if (workSubscription != null) {
            workSubscription.dispose();
        }
    }

    /**
     * A null result is turned into an error, because a Maybe success cannot carry null. Exceptions
     * raised after cancel are swallowed instead of being reported.
     */
    public static void runWork(BackgroundTask<?, ?> that, MaybeEmitter emitter) {
        try {
            final Object result = that.compute();

            if (result == null) {
                throw new RuntimeException("result null");
            }
            emitter.onSuccess(result);

        } catch (final Exception t) {
            if (!that.cancelled) {
                emitter.onError(t);
            }
        }
    }

    /**
     * Reports only when neither success nor failure was recorded and cancelled is set. The hook
     * and the callback always run on the main thread, whatever Tasks.preferMainThread says.
     */
    public static void onWorkComplete(BackgroundTask<?, ?> that) {
        if (!that.succeeded && !that.failed) {
            Single.just(that.cancelled)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cancelled -> {
                        if (cancelled) {
                            that.onCancelled();
                            if (that.cancelCallback != null) {
                                that.cancelCallback.invoke();
                            }
                        }
                    });
        }
    }

    /**
     * The hook is called on current and the callback is read from that; start passes the same task
     * for both.
     */
    public static void dispatchProgress(BackgroundTask current, BackgroundTask that, Object progress) {
        current.onProgressUpdate(progress);
        if (that.progressCallback != null) {
            that.progressCallback.invoke(progress);
        }
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * A failure after cancel is ignored. Otherwise running is cleared before the hooks run, so
     * isRunning already reports false inside onFailure and errorCallback.
     */
    public static void onWorkFailure(BackgroundTask that, BackgroundTask current, Throwable throwable) {
        if (!that.cancelled) {
            that.running = false;
            that.succeeded = false;
            that.failed = true;
            current.onFailure(throwable);
            if (that.errorCallback != null) {
                that.errorCallback.invoke(throwable);
            }
        }
    }

    /**
     * Same order as the failure path: flags first, then onPostResult, then resultCallback.
     */
    public static void onWorkSuccess(final BackgroundTask that, BackgroundTask current, Object result) {
        if (!that.cancelled) {
            that.running = false;
            that.succeeded = true;
            current.onPostResult(result);
            if (that.resultCallback != null) {
                that.resultCallback.invoke(result);
            }
        }
    }

}
