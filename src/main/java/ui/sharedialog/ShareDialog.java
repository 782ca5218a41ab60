/*
 * Bottom sheet builder that inflates the share layout and wires its three items to a
 * ShareListener. Each click both dismisses the sheet and notifies the listener. The WeChat and
 * friends items dismiss first and then call the listener, while copy-link calls the listener
 * before dismissing.
 */
package ui.sharedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.ralranix.agri.v4.records.widget.dialog.bottomdialog.BottomSheetDialog;

public final class ShareDialog extends BottomSheetDialog.Builder {
    /**
     * Read through getListener at click time, so a listener assigned after construction is the one
     * that gets notified.
     */
    public ShareListener listener;

    public interface ShareListener {
        void onCopyLink();

        void onFriendsShare();

        void onWeChatShare();
    }

    public ShareDialog(Context context, ShareListener shareListener) {
        super(context);
        this.listener = shareListener;
    }

    public final ShareListener getListener() {
        return this.listener;
    }

    @Override
    public View attachContent(BottomSheetDialog bottomSheetDialog) {
        // Inflated with a null parent because the builder attaches the returned view itself.
        View content = LayoutInflater.from(getContext()).inflate(LayoutRes.records_dialog_report_share, null);
        ((ConstraintLayout) content.findViewById(ViewIds.share_we_chat_item)).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            getListener().onWeChatShare();
        });
        ((ConstraintLayout) content.findViewById(ViewIds.share_friends_item)).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            getListener().onFriendsShare();
        });
        ((ConstraintLayout) content.findViewById(ViewIds.copy_link_item)).setOnClickListener(view -> {
            getListener().onCopyLink();
            bottomSheetDialog.dismiss();
        });
        return content;
    }
}
