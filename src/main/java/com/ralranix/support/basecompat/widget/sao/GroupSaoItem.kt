/*
 * Vertical LinearLayout that inflates its group header layout into itself, draws a divider between
 * children and shows a title from the saoTitle XML attribute, hiding the title view whenever the
 * text is null or empty.
 */
package com.ralranix.support.basecompat.widget.sao

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.basecompat.res.DrawableIds
import app.common.kit.res.LayoutIds
import app.basecompat.res.ResourceStyleables
import app.basecompat.res.ViewIds

class GroupSaoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * inflate with a non-null root attaches the layout and returns that root, so this is the item
     * itself and the lookups below search all of its children.
     */
    private val header: ViewGroup

    var title: CharSequence?
        get() = header.findViewById<TextView>(ViewIds.tv_title).text
        set(value) {
            header.findViewById<TextView>(ViewIds.tv_title).text = value

            header.findViewById<TextView>(ViewIds.tv_title).visibility = if (value == null || value.isEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        }
    init {
        this.orientation = LinearLayout.VERTICAL
        this.showDividers = SHOW_DIVIDER_MIDDLE
        this.dividerDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.basecompat_shape_divider_item, null)

        header = LayoutInflater
            .from(context).inflate(LayoutIds.basecompat_widget_saoitem_group, this) as ViewGroup

        val array = context.obtainStyledAttributes(attrs, ResourceStyleables.GroupSaoItem)
        val saoTitle = array.getString(ResourceStyleables.GroupSaoItem_saoTitle)
        array.recycle()
        // Assigned through the property so that an absent attribute, which getString returns as
        // null, hides the title.
        title = saoTitle
    }
}
