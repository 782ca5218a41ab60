/*
 * Wraps a no-argument action as a string callback: success runs it, errors are ignored.
 */
package com.ralranix.agri.v4.traffic.base

import app.traffic.callback.ResultCallback

class IotLoginCallback(private val onMethod: () -> Unit) : ResultCallback<String> {

    override fun onResult(data: String) {
        onMethod()
    }

    override fun onError(code: Int, errorMsg: String) {
    }
}
