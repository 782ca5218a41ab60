/*
 * Renders a SmallItem of position type SMALL_MULTI_CONTENT as a content row, writing its title and
 * content into the matching text views; each view is looked up and null-checked separately. Unlike
 * SmallHeadDelegate and SmallItemEndDelegate, it never reads the end flag or touches any
 * background.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class SmallItemDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_small_item;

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
    }

    @Override
    public boolean matches(int pos, Object data) {
        // SMALL_MULTI_CONTENT_END items go to SmallItemEndDelegate instead, so the two delegates
        // never both match one item.
        return (data instanceof SmallItem) && ((SmallItem) data).getPosType() == PosType.SMALL_MULTI_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
