@file:JvmName("ApiErrorExt")

package f.n.b.c.c.net

import retrofit2.HttpException

// Kotlin callers' forms of the Java facade ApiErrorKt.
fun HttpException.toXagErrorResult() = ApiErrorKt.toXagErrorResult(this)

fun Throwable.toErrorMessage(default: String? = null): String = ApiErrorKt.toErrorMessage(this, default)

fun Throwable.toErrorMessageOrDefault(default: String? = null): String = ApiErrorKt.toErrorMessage(this, default)
