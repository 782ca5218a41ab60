package app.operation.provider.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The operation (spraying) module's entry, found by ARouter at "/operation/operation/start": opens
 * the operation screen with the chosen UAV and the land or land group to work on.
 */
interface IOperationRouter : IProvider {
    fun send(context: Context, uavId: String, landGuid: String)
}
