/*
 * Binds an Int item as a blank spacer row whose height is that Int in dp. bind compares the item
 * with the height saved in the view's tag. Only when they differ does it convert dp to pixels and
 * store both the new height and the new tag, so a recycled view with the same height skips the
 * relayout.
 */
package app.update.notice

import android.content.Context
import android.util.TypedValue
import com.ralranix.agri.operation.R
import app.ui.delegate.ItemDelegate
import app.ui.delegate.ItemViewHolder

class BlockPaddingBinder : ItemDelegate {
    private val paddingRes = R.layout.device_update_block_padding
    override fun matches(viewType: Int, item: Any): Boolean {
        return item is Int
    }

    override fun getLayoutRes(): Int {
        return paddingRes
    }

    override fun bind(context: Context, viewType: Int, item: Any, holder: ItemViewHolder) {
        val blockHeight = item as Int
        val layoutParams = holder.itemView.layoutParams
        // The view's tag holds the height in dp that was applied last
        val tagHeight = ((holder.itemView.tag as String).toIntOrNull())
        if (tagHeight == null || tagHeight != blockHeight) {
            val heightPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    blockHeight.toFloat(),
                    context.resources.displayMetrics
                )
            // Adding 0.5f before truncating rounds to the nearest pixel, e.g. 10 dp at density
            // 2.75 gives 27.5 + 0.5 = 28 px.
            layoutParams.height = (heightPx + 0.5f).toInt()

            holder.itemView.tag = blockHeight.toString()
            holder.itemView.layoutParams = layoutParams
        }
    }

}
