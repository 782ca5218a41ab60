/*
 * Renders an UpdateNotice whose position type is MULTI_END into the panel-end layout, copying its
 * title and content into the title and content text views. bind casts data without checking, so it
 * relies on matches having already tested both the class and the position type.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class PanelEndDelegate implements ItemDelegate {
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        // Each view lookup is null-checked, so a layout without one of these ids just skips that
        // field.
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(((UpdateNotice) data).getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_content);
        if (findView != null) {
            findView.setText(((UpdateNotice) data).getContent());
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.MULTI_END;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_end;
    }
}
