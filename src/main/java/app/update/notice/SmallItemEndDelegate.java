/*
 * Renders a SmallItem of position type SMALL_MULTI_CONTENT_END. Title and content are set as in
 * SmallItemDelegate, then the end flag chooses a background for the child view with id
 * item_anchor. Unlike SmallHeadDelegate, the background goes on that anchor and not on the whole
 * row, so the layout must contain the anchor for the end shape to show.
 */
package app.update.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.DrawableIds;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class SmallItemEndDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_small_item_end;

    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        SmallItem item = (SmallItem) data;
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(item.getTitle());
        }
        TextView contentText = (TextView) viewHolder.findView(IdResources.item_content);
        if (contentText != null) {
            contentText.setText(item.getContent());
        }
        View anchorView;
        // Each branch ends the method. True applies the end-shaped drawable, and false paints the
        // anchor opaque white (-1 is 0xFFFFFFFF), so a recycled anchor is always reset. A missing
        // anchor just skips the background.
        if (item.isEnd()) {
            anchorView = viewHolder.findView(IdResources.item_anchor);
            if (anchorView != null) {
                anchorView.setBackgroundResource(DrawableIds.device_update_shape_panel_end);
                return;
            }
            return;
        }
        anchorView = viewHolder.findView(IdResources.item_anchor);
        if (anchorView != null) {
            anchorView.setBackgroundColor(-1);
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof SmallItem) && ((SmallItem) data).getPosType() == PosType.SMALL_MULTI_CONTENT_END;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
