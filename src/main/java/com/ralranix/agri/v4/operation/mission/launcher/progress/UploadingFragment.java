/*
 * Shows upload progress as a ring bar with a caption and a message line. Each setter always stores
 * its value and, when the matching view is bound, also pushes it to that view, so values may be
 * set before the fragment has a view. onViewCreated binds the views and then replays every stored
 * field through the setters so early values are not lost.
 */
package com.ralranix.agri.v4.operation.mission.launcher.progress;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.view.RingProgressBar;
import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class UploadingFragment extends BaseFragment {

    public String message = "";
    public TextView messageView;
    public int progress;
    public RingProgressBar progressBar;
    public String progressText = "";
    /**
     * With no setter calls the display starts at progress 0 of 100 with empty caption and message.
     */
    public int maxProgress = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_uploading);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The message line is looked up under the tv_down_count_message id in this layout.
        this.messageView = (TextView) view.findViewById(ViewIds.tv_down_count_message);
        this.progressBar = (RingProgressBar) view.findViewById(ViewIds.rpb_uploading_progress);
        // Re-apply values that were set before the views existed
        setProgress(this.progress);
        setProgressText(this.progressText);
        setMessage(this.message);
        // Max is replayed after progress, so the bar gets the stored progress first and the stored
        // maximum last.
        setMaxProgress(this.maxProgress);
    }

    public final void setProgressText(String progressText) {
        Intrinsics.checkNotNullParameter(progressText, "progress");
        this.progressText = progressText;
        RingProgressBar ringProgressBar = this.progressBar;
        // Until onViewCreated binds the bar, the caption is only stored for replay.
        if (ringProgressBar == null) {
            return;
        }
        ringProgressBar.setText(progressText);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        RingProgressBar ringProgressBar = this.progressBar;
        // With no bar bound yet, progress stays in the field until the replay in onViewCreated.
        if (ringProgressBar == null) {
            return;
        }
        ringProgressBar.setProgress(progress);
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        TextView textView = this.messageView;
        // Before view creation the message is held in the field only.
        if (textView == null) {
            return;
        }
        textView.setText(message);
    }

    /**
     * The argument is the maximum value, despite being named progress.
     */
    public final void setMaxProgress(int progress) {
        this.maxProgress = progress;
        RingProgressBar ringProgressBar = this.progressBar;
        if (ringProgressBar == null) {
            return;
        }
        ringProgressBar.setMax(progress);
    }
}
