package app.operation.provider

import app.operation.provider.router.IOperationRouter
import f.b.a.a.c.a_2

object OperationRouterLocator {
    /**
     * Looked up again on every read. The cast throws if the lookup yields anything but an
     * IOperationRouter.
     */
    val operationRouter: IOperationRouter
        get() = a_2.c().a("/operation/operation/start").B() as IOperationRouter
}
