/*
 * Renders an UpdateNotice of position type MULTI_MID_LAST into its own layout, with the same
 * title, content and optional content-color binding as PanelMidDelegate. Only the matched position
 * type and the returned layout differ.
 */
package app.update.notice;

import android.content.Context;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class PanelMidLastDelegate implements ItemDelegate {
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        UpdateNotice item = (UpdateNotice) data;
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(item.getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_content);
        if (findView != null) {
            findView.setText(item.getContent());
            // -1 keeps the layout's default text color
            if (item.getValue() != -1) {
                findView.setTextColor(item.getValue());
            }
        }
    }

    /**
     * Matching MULTI_MID_LAST rather than MULTI_MID keeps this delegate and PanelMidDelegate from
     * both claiming the same notice.
     */
    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.MULTI_MID_LAST;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_mid_last;
    }
}
