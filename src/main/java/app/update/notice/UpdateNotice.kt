package app.update.notice

import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType

/**
 * One row of the firmware lists, drawn by the Panel* delegates by its posType: title and content,
 * the content's colour (value, -1: the layout's own), whether the arrow shows (enabled); index 1111
 * marks a row that asks for the package of its bind (firstTag) and group (secondTag).
 */
class UpdateNotice(
    val posType: PosType,
    val title: String = "",
    val content: String = "",
    val value: Int = -1,
    @get:JvmName("isEnabled") val clickable: Boolean = false,
    val index: Int = 0,
    val firstTag: String = "",
    val secondTag: String = ""
)
