/*
 * Renders every VersionItem whose position type is not SINGLE. It uses the same text and fold
 * handling as VersionDetailDelegate, plus a row background: the end-shaped drawable for MULTI_END
 * and opaque white for every other type. Because matches accepts any non-SINGLE type, all of those
 * types share this one layout.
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

public final class VersionDetailMidDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_version_detail_mid;

    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        VersionItem item = (VersionItem) data;
        // The background is set in both branches before any text, so a recycled row loses the end
        // shape when it is rebound to a non-MULTI_END item. Here -1 is 0xFFFFFFFF, which is opaque
        // white.
        if (item.getPosType() == PosType.MULTI_END) {
            viewHolder.getItemView().setBackgroundResource(DrawableIds.device_update_shape_panel_end);
        } else {
            viewHolder.getItemView().setBackgroundColor(-1);
        }
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(item.getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_sub_title);
        if (findView != null) {
            findView.setText(item.getSubTitle());
        }
        // The id is kept in a local because each switch case looks up the content view again by
        // this id.
        int contentId = IdResources.item_content;
        TextView contentText = (TextView) viewHolder.findView(contentId);
        if (contentText != null) {
            contentText.setText(item.getContent());
        }
        View contentView;
        View arrowView;
        // Switching on a null expandType throws NullPointerException, so items must always have
        // one set.
        switch (item.getExpandType()) {
            case NONE:
                contentView = viewHolder.findView(contentId);
                if (contentView != null) {
                    contentView.setVisibility(0);
                }
                arrowView = viewHolder.findView(IdResources.item_arrow);
                if (arrowView != null) {
                    arrowView.setVisibility(8);
                    return;
                }
                return;
            // FOLD sets the content to GONE (8) and keeps the arrow VISIBLE (0) but unselected,
            // and UNFOLD selects the arrow. The arrow's selected state thus tells whether the
            // content is showing.
            case FOLD:
                contentView = viewHolder.findView(contentId);
                if (contentView != null) {
                    contentView.setVisibility(8);
                }
                arrowView = viewHolder.findView(IdResources.item_arrow);
                if (arrowView != null) {
                    arrowView.setVisibility(0);
                    arrowView.setSelected(false);
                    return;
                }
                return;
            case UNFOLD:
                contentView = viewHolder.findView(contentId);
                if (contentView != null) {
                    contentView.setVisibility(0);
                }
                arrowView = viewHolder.findView(IdResources.item_arrow);
                if (arrowView != null) {
                    arrowView.setVisibility(0);
                    arrowView.setSelected(true);
                    return;
                }
                return;
            // Unknown values return without touching visibility, leaving whatever the reused views
            // last showed.
            default:
                return;
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof VersionItem) && ((VersionItem) data).getPosType() != PosType.SINGLE;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
