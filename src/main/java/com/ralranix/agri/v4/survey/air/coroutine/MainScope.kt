@file:JvmName("MainScopeFunctions")

package com.ralranix.agri.v4.survey.air.coroutine

import androidx.lifecycle.LifecycleOwner
import app.survey.coroutine.ErrorListener
import kotlinx.coroutines.Job

/** Kotlin top-level forms of the Java statics in [MainScopeKt], as the survey screens call them. */
fun createScope(errorHandler: ErrorListener? = null) =
    if (errorHandler == null) MainScopeKt.createScopeDefault(null, 1, null) else MainScopeKt.createScope(errorHandler)

fun createScopeWithErrorCallback(onError: ((Throwable) -> Unit)?) = MainScopeKt.createScopeWithErrorCallback(onError)

fun Job.cancelOnDestroy(owner: LifecycleOwner) = MainScopeKt.cancelOnDestroy(this, owner)
