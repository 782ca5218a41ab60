/*
 * Renders an UpdateNotice of position type SINGLE as a standalone panel row. It sets the title,
 * then the content with an optional color taken from the notice's value, and shows the arrow only
 * when the notice is enabled. The cast is done once into itemData and reused for every field.
 */
package app.update.notice;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class PanelItemDelegate implements ItemDelegate {
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        UpdateNotice itemData = (UpdateNotice) data;
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(itemData.getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_content);
        if (findView != null) {
            findView.setText(itemData.getContent());
            // -1 keeps the layout's default text color
            if (itemData.getValue() != -1) {
                // The value is used as a packed ARGB color int, so 0xFF00FF00, for example, shows
                // the content in opaque green.
                findView.setTextColor(itemData.getValue());
            }
        }
        ImageView findView2 = (ImageView) viewHolder.findView(IdResources.item_arrow);
        if (findView2 != null) {
            // The arrow is VISIBLE (0) when the notice is enabled and GONE (8) otherwise.
            findView2.setVisibility(itemData.isEnabled() ? 0 : 8);
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.SINGLE;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_item;
    }
}
