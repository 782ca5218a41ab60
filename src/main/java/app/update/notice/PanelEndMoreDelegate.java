/*
 * Renders an UpdateNotice of position type MULTI_MORE by setting its title as the text of the
 * whole item view, with no child lookups and no content.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class PanelEndMoreDelegate implements ItemDelegate {
    /**
     * The root item view itself is cast to TextView, so this layout's root must be a TextView or
     * bind throws ClassCastException.
     */
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        ((TextView) viewHolder.getItemView()).setText(((UpdateNotice) data).getTitle());
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.MULTI_MORE;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_end_more;
    }
}
