/*
 * Renders a VersionItem of position type SINGLE: title, subtitle and content text, then the
 * content view and arrow laid out according to the item's ExpandType. The content text is written
 * whatever the fold state, so folding only hides it and unfolding only shows it.
 * VersionDetailMidDelegate matches every other position type, so each VersionItem is claimed by
 * exactly one of the two delegates.
 */
package app.update.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.delegate.ItemDelegate;
import app.ui.delegate.ItemViewHolder;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class VersionDetailDelegate implements ItemDelegate {
    public final int layoutId = LayoutRes2.device_update_block_version_detail;

    @Override
    public void bind(Context context, int pos, Object data, ItemViewHolder viewHolder) {
        VersionItem item = (VersionItem) data;
        TextView findView = (TextView) viewHolder.findView(IdResources.item_title);
        if (findView != null) {
            findView.setText(item.getTitle());
        }
        findView = (TextView) viewHolder.findView(IdResources.item_sub_title);
        if (findView != null) {
            findView.setText(item.getSubTitle());
        }
        // The id is kept in a local because each switch case below looks up the same content view
        // again.
        int contentId = IdResources.item_content;
        TextView contentText = (TextView) viewHolder.findView(contentId);
        if (contentText != null) {
            contentText.setText(item.getContent());
        }
        View contentView;
        View arrowView;
        // Switching on a null expandType throws NullPointerException, so every VersionItem bound
        // here must carry one.
        switch (item.getExpandType()) {
            // NONE shows the content as VISIBLE (0) and sets the arrow to GONE (8), so no toggle
            // indicator appears.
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
            // FOLD hides the content with GONE and shows the arrow unselected, while UNFOLD shows
            // both and selects the arrow. The arrow's selected state therefore mirrors whether the
            // content is open.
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
            // Any other value returns without changing visibility, so both views keep whatever the
            // previous binding left.
            default:
                return;
        }
    }

    @Override
    public boolean matches(int pos, Object data) {
        return (data instanceof VersionItem) && ((VersionItem) data).getPosType() == PosType.SINGLE;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }
}
