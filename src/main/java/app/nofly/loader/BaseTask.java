package app.nofly.loader;

import h.b.g_2;
import h.b.h_2;
import h.b.v;
import h.b.g0.Schedulers;
import h.b.y.b.AndroidSchedulers;
import h.b.z.Disposable;

import i.Unit;
import i.n.b.Function0;
import i.n.b.Function1;
import i.n.c.Intrinsics;

import io.reactivex.subjects.PublishSubject;

/**
 * Runs doInBackground once per start(). Progress, result, error and cancel callbacks are delivered
 * on the main thread.
 */
public class BaseTask<PROGRESS, RESULT> {
    public Disposable workSubscription;
    public Disposable subscription;
    public PublishSubject<PROGRESS> subject;
    public boolean cancelled;
    public boolean finished;
    public boolean running;
    public boolean failed;

    public Function1<? super PROGRESS, Unit> onProgressListener;
    public Function1<? super RESULT, Unit> onResultListener;
    public Function1<? super Throwable, Unit> onErrorListener;
    public Function0<Unit> onStartListener;
    public Function0<Unit> onCancelListener;

    /**
     * These hooks are final and empty, so subclasses cannot override them. The listeners are the
     * only way to react.
     */
    public final void onStart() {

    }

    public final void onPostExecute(RESULT result) {

    }

    public final void onProgressUpdate(PROGRESS progress) {

    }

    public final void onCancelled() {

    }

    public final void onFailed(Throwable throwable) {
        Intrinsics.e(throwable, "error");
    }

    // Subclasses supply the work; the base task has none.
    public RESULT doInBackground() throws Exception {
        throw null;
    }

    /**
     * True only while a live work subscription exists and the task was started and not cancelled.
     */
    public final boolean isRunning() {
        return workSubscription != null
                && !workSubscription.isDisposed()
                && running
                && !cancelled;
    }

    public final BaseTask<PROGRESS, RESULT> setOnProgress(Function1<? super PROGRESS, Unit> action) {
        Intrinsics.e(action, "action");
        onProgressListener = action;
        return this;
    }

    public final BaseTask<PROGRESS, RESULT> setOnResult(Function1<? super RESULT, Unit> action) {
        Intrinsics.e(action, "action");
        onResultListener = action;
        return this;
    }

    public final BaseTask<PROGRESS, RESULT> setOnError(Function1<? super Throwable, Unit> action) {
        Intrinsics.e(action, "action");
        onErrorListener = action;
        return this;
    }

    /**
     * Progress published before start() creates the subject is dropped.
     */
    public final void publishProgress(PROGRESS progress) {
        if (subject != null) {
            subject.onNext(progress);
        }
    }

    /**
     * Calls the hook first, then the listener, with the same value.
     */
    public static final void emitProgress(BaseTask current, BaseTask owner, Object o) {
        Intrinsics.e(current, "$current");
        Intrinsics.e(owner, "this$0");
        current.onProgressUpdate(o);
        Function1 function = owner.onProgressListener;
        if (function != null) {
            function.invoke(o);
        }
    }

    public static final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static final void runTask(BaseTask owner, h_2 emitter) {
        Intrinsics.e(owner, "this$0");
        Intrinsics.e(emitter, "emitter");
        try {
            emitter.onSuccess(owner.doInBackground());
        } catch (Exception e) {
            // After cancellation the exception is swallowed, so no error reaches the subscriber.
            if (!owner.cancelled) {
                emitter.onError(e);
            }
        }
    }

    public final BaseTask<PROGRESS, RESULT> start() {
        // Restarting is allowed after finish, failure or cancellation, but not while running.
        if (isRunning()) {
            throw new IllegalStateException("already started");
        }
        this.finished = false;
        this.running = true;
        subject = PublishSubject.create();
        BaseTask<PROGRESS, RESULT> that = this;
        subscription = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(progress -> emitProgress(that, that, progress), e -> logError(e));
        onStart();
        Function0<Unit> listener = onStartListener;
        if (listener != null) {
            listener.invoke();
        }
        workSubscription = g_2.d(emitter -> runTask(that, emitter))
                .j(Schedulers.b())
                .f(AndroidSchedulers.mainThread())
                .l(AndroidSchedulers.mainThread())
                .e(() -> checkCancelled(that))
                .g(result -> handleSuccess(that, that, result),
                        throwable -> handleFailure(that, that, throwable));
        return this;
    }

    /**
     * Acts only when the task neither finished nor failed. handleCancelled then fires the cancel
     * callbacks only if cancelled is set.
     */
    public static final void checkCancelled(BaseTask owner) {
        Intrinsics.e(owner, "this$0");
        if (!owner.finished && !owner.failed) {
            v.d(owner.cancelled).j(Schedulers.b()).f(AndroidSchedulers.mainThread())
                    .g(isCancelled -> handleCancelled(owner, isCancelled));
        }
    }

    public static final void handleCancelled(BaseTask owner, Boolean isCancelled) {
        Intrinsics.e(owner, "this$0");
        Intrinsics.d(isCancelled, "isCancelled");
        if (isCancelled.booleanValue()) {
            owner.onCancelled();
            Function0<Unit> listener = owner.onCancelListener;
            if (listener != null) {
                listener.invoke();
            }
        }
    }

    public static final void handleSuccess(BaseTask owner, BaseTask current, Object o) {
        Intrinsics.e(owner, "this$0");
        Intrinsics.e(current, "$current");
        // A result that arrives after cancellation is dropped and the flags are left as they were.
        // isRunning already reports false because cancelled is set.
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
        Intrinsics.e(owner, "this$0");
        Intrinsics.e(current, "$current");
        if (!owner.cancelled) {
            owner.running = false;
            // Sets failed rather than finished, so checkCancelled can tell a failure apart from a
            // cancellation.
            owner.finished = false;
            owner.failed = true;
            Intrinsics.d(t, "throwable");
            current.onFailed(t);
            Function1 listener = owner.onErrorListener;
            if (listener != null) {
                listener.invoke(t);
            }
        }
    }
}
