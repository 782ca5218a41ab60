/*
 * Builds a bottom-sheet share dialog and forwards each item click to a caller-supplied
 * ShareListener. attachContent inflates the layout and wires three items to static handlers, each
 * of which dismisses the dialog and calls one listener method. The handlers read the listener
 * through getListener at click time, so reassigning the field takes effect on later clicks.
 */
package app.team.records.sharedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralranix.agri.v4.records.widget.dialog.bottomdialog.BottomSheetDialog;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ShareDialog extends BottomSheetDialog.Builder {
  /**
   * This field is public and mutable. It must be non-null when an item is clicked, because the
   * handlers call it without a check.
   */
  public ShareDialog.ShareListener listener;

  public interface ShareListener {
    void onWeChat();

    void onFriends();

    void onCopyLink();
  }

  public ShareDialog(Context context, ShareDialog.ShareListener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * The dialog is dismissed before the listener runs, so onWeChat executes with the sheet already
   * closing.
   */
  public static final void onWeChatClick(BottomSheetDialog dialog, ShareDialog shareDialog,
      View view) {
    dialog.dismiss();
    shareDialog.getListener().onWeChat();
  }

  public static final void onFriendsClick(BottomSheetDialog dialog, ShareDialog shareDialog,
      View view) {
    dialog.dismiss();
    shareDialog.getListener().onFriends();
  }

  /**
   * The order here is the reverse of the other two handlers: onCopyLink runs first, then the
   * dialog is dismissed.
   */
  public static final void onCopyLinkClick(ShareDialog shareDialog, BottomSheetDialog dialog,
      View view) {
    shareDialog.getListener().onCopyLink();
    dialog.dismiss();
  }

  @Override
  public View attachContent(final BottomSheetDialog dialog) {
    // The layout is inflated with a null root, so it is not attached to any parent here. The
    // returned view becomes the sheet's content.
    final View dialogView =
        LayoutInflater.from(getContext()).inflate(LayoutIds.team_records_dialog_report_share, null);

    ((ConstraintLayout)dialogView.findViewById(ViewIds.share_we_chat_item)).setOnClickListener(
        v -> onWeChatClick(dialog, ShareDialog.this, v));
    ((ConstraintLayout)dialogView.findViewById(ViewIds.share_friends_item)).setOnClickListener(
        v -> onFriendsClick(dialog, ShareDialog.this, v));
    ((ConstraintLayout)dialogView.findViewById(ViewIds.copy_link_item)).setOnClickListener(
        v -> onCopyLinkClick(ShareDialog.this, dialog, v));

    return dialogView;
  }

  public final ShareDialog.ShareListener getListener() {
    return listener;
  }
}
