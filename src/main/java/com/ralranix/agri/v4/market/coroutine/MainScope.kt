@file:JvmName("MainScopeExt")

package com.ralranix.agri.v4.market.coroutine

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

// Kotlin callers' forms of the Java facade MainScopeKt.
fun createMainScope(onError: ((Throwable) -> Unit)?) = MainScopeKt.createMainScope(onError)

fun Job.cancelScopeOnDestroy(owner: LifecycleOwner) = MainScopeKt.cancelScopeOnDestroy(this, owner)
