/*
 * Renders a SmallItem of position type SMALL_SINGLE: title and content go into their text views,
 * and the item's end flag then selects the row background. getLayoutRes returns the layout id held
 * in a public final field.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.DrawableIds;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class SmallHeadDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_small_head;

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
        // Both branches set the background, so a recycled row never keeps the end shape from a
        // previous item. As a color int, -1 is 0xFFFFFFFF, which is opaque white.
        if (item.isEnd()) {
            viewHolder.getItemView().setBackgroundResource(DrawableIds.device_update_shape_panel_end);
        } else {
            viewHolder.getItemView().setBackgroundColor(-1);
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof SmallItem) && ((SmallItem) data).getPosType() == PosType.SMALL_SINGLE;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
