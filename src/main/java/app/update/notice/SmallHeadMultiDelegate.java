/*
 * Renders a SmallItem of position type SMALL_MULTI as a header that shows only the title. The
 * title is set directly on the root item view, which the layout must make a TextView.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class SmallHeadMultiDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_small_head_multi;

    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        ((TextView) viewHolder.getItemView()).setText(((SmallItem) data).getTitle());
    }

    /**
     * The content and end flag of a SMALL_MULTI item are ignored by this delegate.
     */
    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof SmallItem) && ((SmallItem) data).getPosType() == PosType.SMALL_MULTI;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
