/*
 * Renders an UpdateNotice of position type MULTI_HEAD: title and content go into their text views,
 * and the notice's enabled flag decides whether the arrow image shows. As in the other panel
 * delegates, bind trusts matches to have checked the type before its unchecked casts.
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

public final class PanelHeadDelegate implements ItemDelegate {
    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(((UpdateNotice) data).getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_content);
        if (findView != null) {
            findView.setText(((UpdateNotice) data).getContent());
        }
        ImageView findView2 = (ImageView) viewHolder.findView(IdResources.item_arrow);
        if (findView2 != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a disabled notice removes the arrow from
            // the layout rather than leaving a blank gap.
            findView2.setVisibility(((UpdateNotice) data).isEnabled() ? 0 : 8);
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof UpdateNotice) && ((UpdateNotice) data).getPosType() == PosType.MULTI_HEAD;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes2.device_update_block_panel_head;
    }
}
