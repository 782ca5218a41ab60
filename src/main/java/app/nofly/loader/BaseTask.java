/*
 * Runs a subclass's doInBackground on RxJava's io scheduler and hands the result or error back on
 * the Android main thread. Progress is relayed through a PublishSubject that is also observed on
 * the main thread. start() sets this up: it resets the running, finished, failed and cancelled
 * flags, builds a fresh subject, fires the start hooks, then subscribes to the work. The
 * completion handlers update the flags before calling the listeners, and when the work ends
 * without finishing or failing, checkCancelled routes a set cancelled flag to the cancel hooks.
 * The on... hook methods are final and empty, so callers react only through the listener
 * functions.
 */
package app.nofly.loader;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

public class BaseTask<PROGRESS, RESULT> {
    public Disposable workSubscription;
    public Disposable subscription;
    public PublishSubject<PROGRESS> subject;
    /**
     * start() sets running and clears the other flags; success sets finished, failure sets failed,
     * and both clear running. A set cancelled flag makes the success and failure handlers ignore
     * the outcome.
     */
    public boolean cancelled;
    public boolean finished;
    public boolean running;
    public boolean failed;

    public Function1<? super PROGRESS, Unit> onProgressListener;
    public Function1<? super RESULT, Unit> onResultListener;
    public Function1<? super Throwable, Unit> onErrorListener;
    public Function0<Unit> onStartListener;
    public Function0<Unit> onCancelListener;

    public final void onStart() {

    }

    public final void onPostExecute(RESULT result) {

    }

    public final void onProgressUpdate(PROGRESS progress) {

    }

    public final void onCancelled() {

    }

    public final void onFailed(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "error");
    }

    // Subclasses supply the work; the base task has none.
    public RESULT doInBackground() throws Exception {
        // throw null raises a NullPointerException, which runTask catches and sends down the error
        // path.
        throw null;
    }

    /**
     * True only between start() and the outcome: the work subscription must exist and be live,
     * running must be set and cancelled clear. start() uses it to refuse a second concurrent
     * start, while a finished or failed task can be started again.
     */
    public final boolean isRunning() {
        return workSubscription != null
                && !workSubscription.isDisposed()
                && running
                && !cancelled;
    }

    public final BaseTask<PROGRESS, RESULT> setOnProgress(Function1<? super PROGRESS, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        onProgressListener = action;
        return this;
    }

    public final BaseTask<PROGRESS, RESULT> setOnResult(Function1<? super RESULT, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        onResultListener = action;
        return this;
    }

    public final BaseTask<PROGRESS, RESULT> setOnError(Function1<? super Throwable, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        onErrorListener = action;
        return this;
    }

    /**
     * Callable from the worker thread; the subject passes each value on to the main thread. Before
     * the first start() the subject is null and the value is dropped.
     */
    public final void publishProgress(PROGRESS progress) {
        if (subject != null) {
            subject.onNext(progress);
        }
    }

    /**
     * Runs on the main thread for each published value: the progress hook first, then the progress
     * listener if one is set.
     */
    public static final void emitProgress(BaseTask current, BaseTask owner, Object o) {
        Intrinsics.checkNotNullParameter(current, "$current");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        current.onProgressUpdate(o);
        Function1 function = owner.onProgressListener;
        if (function != null) {
            function.invoke(o);
        }
    }

    /**
     * Errors on the progress stream are only printed and never reach the error listener.
     */
    public static final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Body of the Maybe, run on an io thread. A thrown exception becomes onError unless the task
     * is cancelled, in which case this method sends no terminal signal.
     */
    public static final void runTask(BaseTask owner, MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        try {
            emitter.onSuccess(owner.doInBackground());
        } catch (Exception e) {
            if (!owner.cancelled) {
                emitter.onError(e);
            }
        }
    }

    public final BaseTask<PROGRESS, RESULT> start() {
        if (isRunning()) {
            throw new IllegalStateException("already started");
        }
        this.finished = false;
        this.cancelled = false;
        this.failed = false;
        this.running = true;
        // The subject is created and subscribed before the work is scheduled, so publishProgress
        // from the worker finds it.
        subject = PublishSubject.create();
        BaseTask<PROGRESS, RESULT> that = this;
        subscription = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> emitProgress(that, that, progress), e -> logError(e));
        // Start hooks run synchronously on the caller's thread before any background work is
        // queued.
        onStart();
        Function0<Unit> listener = onStartListener;
        if (listener != null) {
            listener.invoke();
        }
        // subscribeOn puts doInBackground on an io thread, observeOn delivers success and error on
        // the main thread, and doFinally runs after either outcome or after disposal.
        workSubscription = Maybe.create(emitter -> runTask(that, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> checkCancelled(that))
                .subscribe(result -> handleSuccess(that, that, result),
                        throwable -> handleFailure(that, that, throwable));
        return this;
    }

    public static final void checkCancelled(BaseTask owner) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A set finished or failed flag means the outcome was already delivered. Otherwise the
        // cancelled flag is read now and handled on the main thread.
        if (!owner.finished && !owner.failed) {
            Single.just(owner.cancelled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isCancelled -> handleCancelled(owner, isCancelled));
        }
    }

    public static final void handleCancelled(BaseTask owner, Boolean isCancelled) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(isCancelled, "isCancelled");
        if (isCancelled.booleanValue()) {
            owner.onCancelled();
            Function0<Unit> listener = owner.onCancelListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    public static final void handleSuccess(BaseTask owner, BaseTask current, Object o) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(current, "$current");
        // A result that arrives after cancellation is dropped, and the flags are left as they are.
        if (!owner.cancelled) {
            owner.running = false;
            owner.finished = true;
            current.onPostExecute(o);
            Function1 listener = owner.onResultListener;
            if (listener != null) {
                listener.invoke(o);
            }
        }
    }

    public static final void handleFailure(BaseTask owner, BaseTask current, Throwable t) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(current, "$current");
        if (!owner.cancelled) {
            owner.running = false;
            // Setting failed, with finished clear, marks this outcome and keeps checkCancelled
            // from firing the cancel hooks.
            owner.finished = false;
            owner.failed = true;
            Intrinsics.checkNotNullExpressionValue(t, "throwable");
            current.onFailed(t);
            Function1 listener = owner.onErrorListener;
            if (listener != null) {
                listener.invoke(t);
            }
        }
    }
}
