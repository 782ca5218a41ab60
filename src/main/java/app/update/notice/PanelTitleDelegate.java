/*
 * Renders an UpdateNotice of position type SINGLE_TITLE by writing its title into the item view,
 * which is itself cast to TextView. Content, value and the enabled flag are ignored.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class PanelTitleDelegate implements ItemDelegate {
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        ((TextView) viewHolder.getItemView()).setText(((UpdateNotice) data).getTitle());
    }

    /**
     * SINGLE_TITLE is distinct from the SINGLE type that PanelItemDelegate matches, so a notice
     * reaches only one of the two.
     */
    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.SINGLE_TITLE;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_title;
    }
}
