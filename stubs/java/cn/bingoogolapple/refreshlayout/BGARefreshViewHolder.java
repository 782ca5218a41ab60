// Stand-in for cn.bingoogolapple:bga-refreshlayout (BGARefreshViewHolder), which no Maven registry here serves.
// Only the members the app calls: the header texts for pull, release and refreshing, and the header view.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;
    protected String mPullDownRefreshText = "Pull down to refresh";
    protected String mReleaseRefreshText = "Release to refresh";
    protected String mRefreshingText = "Loading...";
    private TextView mHeaderView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String text) {
        mPullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        mReleaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The header row shown above the content while pulling or refreshing. */
    public TextView getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = new TextView(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setPadding(0, 24, 0, 24);
        }
        return mHeaderView;
    }

    void changeToPullDown() {
        getRefreshHeaderView().setText(mPullDownRefreshText);
    }

    void changeToReleaseRefresh() {
        getRefreshHeaderView().setText(mReleaseRefreshText);
    }

    void changeToRefreshing() {
        getRefreshHeaderView().setText(mRefreshingText);
    }
}
