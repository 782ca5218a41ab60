/*
 * Runs a user task on a new RxJava thread and hands its result or error to hook methods and
 * chained actions, on the Android main thread or the computation scheduler depending on Tasks.
 * Callers chain the set*Action methods and then call start(), which may be called again once the
 * previous run has ended. The volatile cancelled flag links the caller, the worker and the
 * callbacks: once cancel() sets it, results and errors are dropped, and a disposal before any
 * outcome runs the interrupted hooks instead.
 */
package com.ralranix.support.executor

import app.task.Tasks
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 基于Rxjava single的任务
 */
open class SingleTask<RESULT>(
) {

    private val lock = object {}

    @Volatile
    private var cancelled = false

    @Volatile
    private var disposable: Disposable? = null

    // 用户任务
    private var runnable: ((SingleTask<*>) -> RESULT) = { execute3() }

    private var successAction: (RESULT.() -> Unit)? = null
    private var errorAction: (Throwable.() -> Unit)? = null
    private var startAction: (() -> Unit)? = null
    private var interruptedAction: (() -> Unit)? = null

    private var success = false
    private var running = false
    private var hasError = false


    /**
     * onSubscribe直接返回一个null会error?
     */
    class NullableResult<RESULT>(val value: RESULT)

    /**
     * 开始执行任务
     */
    fun start(): SingleTask<RESULT> {
        if (this.isRunning()) {
            throw IllegalStateException("already started")
        }
        /**
         * Resets every outcome flag so a finished or cancelled task can be started again; running
         * is set before the hooks, so isRunning() is true while they run.
         */
        this.hasError = false
        this.disposable = null
        this.cancelled = false
        this.success = false
        this.running = true
        // before start
        this.onBeforeStart()

        // start action
        this.startAction?.invoke()

        /**
         * A start action that calls cancel() stops the run here, before anything is subscribed.
         */
        if (this.cancelled) {
            return this
        }


        val rawTask = this

        /**
         * Results are wrapped because RxJava 2 emitters reject null values, so a nullable RESULT
         * can still reach onSuccess.
         */
        val task = Single.create<NullableResult<RESULT>> { emitter ->
            try {
                if (rawTask.isCancelled()) {
                    throw RuntimeException("task is already cancelled")
                }
                val result = rawTask.runnable(rawTask)
                emitter.onSuccess(NullableResult<RESULT>(result))
            } catch (e: Exception) {
                println("catch ${e.message}")
                // After cancel() the failure is swallowed and the emitter never completes, so
                // neither callback in start() fires.
                if (!rawTask.isCancelled()) {
                    println("emitter error ${e.message}")
                    emitter.onError(e)
                }
            }

        }.subscribeOn(Schedulers.newThread())
            .observeOn(if (Tasks.Companion.isPreferMainThread()) {
                AndroidSchedulers.mainThread()
            } else {
                Schedulers.computation()
            })
            .unsubscribeOn(if (Tasks.Companion.isPreferMainThread()) {
                AndroidSchedulers.mainThread()
            } else {
                Schedulers.computation()
            })
            .doOnDispose {
                println("doOnDispose")
            // Runs only when the subscription is disposed with no outcome yet; the cancelled check
            // is re-posted to the observing scheduler so the interrupted hooks run on the same
            // kind of thread as the success and error callbacks.
            if (!rawTask.success && !rawTask.hasError) {
                Single.just(rawTask.isCancelled())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(if (Tasks.Companion.isPreferMainThread()) {
                        AndroidSchedulers.mainThread()
                    } else {
                        Schedulers.computation()
                    })
                    .subscribe { isCancelled ->
                        if (isCancelled) {
                            rawTask.onTaskInterrupted()
                            rawTask.interruptedAction?.invoke()
                        }
                    }
            }

        }
        if (this.cancelled) {
            println("start cancelled!!!!!!!!!!!!!!2222")
            return this
        }
        this.disposable = task
            .subscribe({ result ->
                if (!rawTask.isCancelled()) {
                    rawTask.running = false
                    rawTask.success = true
                    rawTask.onSuccess(result.value)
                    rawTask.successAction?.invoke(result.value)
                }
            }, { error ->
                if (!rawTask.isCancelled()) {
                    rawTask.running = false
                    rawTask.success = false
                    rawTask.hasError = true
                    rawTask.onError(error)
                    rawTask.errorAction?.invoke(error)
                }
            })
        /**
         * A cancel() from another thread during subscribe saw a null disposable and could not
         * dispose it, so that is done here.
         */
        if (this.cancelled) {
            this.disposable?.dispose()
        }
        return this
    }

    /**
     * 添加开始前执行的动作
     */
    fun setStartAction(action: () -> Unit): SingleTask<RESULT> {
        this.startAction = action
        return this
    }

    /**
     * 取消任务
     */
    fun cancel() {
        // The flag is set before disposing so that a result racing with the dispose is discarded
        // by the checks in start().
        this.cancelled = true
        if (this.disposable == null) {
            println("disposable is null")
        }
        disposable?.dispose()
    }

    /**
     * 任务被打断后的动作
     */
    fun onTaskInterrupted() {
    }

    /**
     * 任务开始前的动作
     */
    fun onBeforeStart() {
    }

    /**
     * 用户任务
     */
    @Throws(Exception::class)
    open fun execute3(): RESULT {
        throw NotImplementedError()
    }

    /**
     * 添加单次成功回调
     */
    fun setSuccessAction(action: RESULT.() -> Unit): SingleTask<RESULT> {
        this.successAction = action
        return this
    }

    /**
     * 成功回调, 在成功回调前
     */
    fun onSuccess(result: RESULT?) {

    }

    /**
     * 添加出错回调
     */
    fun setErrorAction(action: Throwable.() -> Unit): SingleTask<RESULT> {
        this.errorAction = action
        return this
    }

    /**
     * 出错回调, 在出错回调前
     */
    fun onError(error: Throwable) {

    }

    /**
     * 是否已经被取消
     */
    fun isCancelled(): Boolean {
        return this.cancelled
    }

    /**
     * 是否正在运行中
     */
    fun isRunning(): Boolean {
        // Returns false before start, after cancel(), and once success or error has cleared
        // running. The task's own body may ask before subscribe has handed back the disposable.
        return  (disposable?.let { !it.isDisposed } ?: true) && running && !cancelled
    }
}
