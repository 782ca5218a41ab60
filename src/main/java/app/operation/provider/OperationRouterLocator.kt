/*
 * Looks up the operation router through ARouter on every read and casts the result to
 * IOperationRouter.
 */
package app.operation.provider

import app.operation.provider.router.IOperationRouter
import com.alibaba.android.arouter.launcher.ARouter

object OperationRouterLocator {
    val operationRouter: IOperationRouter
        get() = ARouter.getInstance().build("/operation/operation/start").navigation() as IOperationRouter
}
